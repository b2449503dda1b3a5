/*
 * Receives the game-facing account events (login, switch, logout) that SDKAPI translates.
 */
package com.dralatec.gamesdk.api.listener

import com.dralatec.gamesdk.module.account.bean.AccountCallBackBean

interface AccountCallBackListener {
    fun onAccountEventCallBack(bean: AccountCallBackBean)
}
