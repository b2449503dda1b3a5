/*
 * Sends the SMS-code login request for LoginCodeDialog, tagged with the device OAID, and returns
 * whatever loginApi yields, which may be null.
 */
package com.dralatec.gamesdk.module.account.dialog

import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.dralatec.gamesdk.common.utils_base.bean.LoginBean
import com.dralatec.gamesdk.common.utils_base.bean.WanResponse
import com.dralatec.gamesdk.common.utils_business.config.LoginType
import com.dralatec.gamesdk.module.account.AccountManager

/** 手机验证码登录，带 OAID。 */
internal suspend fun LoginCodeDialog.phoneLoginActionWanRequest(
    code: String,
    phone: String,
): WanResponse<LoginBean>? {
    val oaid = DeviceIdentifier.getOAID(activity)
    // LoginType.CODE selects the code-based login type for this call.
    return AccountManager.instance.loginApi(
        loginType = LoginType.CODE.type,
        smsCode = code,
        mobile = phone,
        oaId = oaid,
    )
}
