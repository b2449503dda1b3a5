/*
 * Receives the outcome of SDKAPI.init.
 */
package com.dralatec.gamesdk.api.listener

interface InitCallBackListener {
    fun onSuccess()

    fun onFailure(code: Int, msg: String)
}
