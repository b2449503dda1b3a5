/*
 * A plain mutable holder that AccountManager fills and sends to the game for each account event.
 */
package com.dralatec.gamesdk.module.account.bean

import com.dralatec.gamesdk.common.utils_base.bean.LoginBean

/**
 * 账号事件：event 为事件类型，errorCode 为状态码，account 为登录信息。
 */
class AccountCallBackBean {
    var event: Int = 0
    var errorCode: Int = 0
    var msg: String = ""
    var account: LoginBean? = null
}
