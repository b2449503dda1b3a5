/*
 * Receives the outcome of SDKAPI.pay.
 */
package com.dralatec.gamesdk.api.listener

interface PurchaseCallBackListener {
    fun onSuccess()

    fun onFailure(code: Int, msg: String)
}
