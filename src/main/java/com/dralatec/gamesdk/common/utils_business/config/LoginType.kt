/*
 * Login kinds sent to the server as login_type, each constant carrying its code in type.
 */
package com.dralatec.gamesdk.common.utils_business.config

enum class LoginType(val type: Int) {
    //手机验证码登录
    CODE(1),

    //QUICK渠道登录
    QUICK(2)
}
