/*
 * Receives the outcome of SDKAPI.exitApp.
 */
package com.dralatec.gamesdk.api.listener

interface ExitCallBackListener {
    fun onExitDialogSuccess()

    fun onExitDialogCancel()

    fun onNotExitDialog()
}
