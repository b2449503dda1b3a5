/*
 * Runs the SMS-code login on the IO dispatcher and then routes the result on the caller's context.
 * Status 0 with data leads either to a real-name hint or to the success callback. Status 1018
 * opens LoginCancelUserHintDialog, and anything else shows a toast.
 */
package com.dralatec.gamesdk.module.account.dialog

import com.dralatec.gamesdk.common.utils_ui.ToastUtils
import com.dralatec.gamesdk.common.utils_ui.dialog.GameProgressDialog
import com.dralatec.gamesdk.module.account.AccountManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoginCodeDialog.phoneLoginActionCoroutine(
    progressDialog: GameProgressDialog,
    code: String,
    phone: String,
) {
    val response = withContext(Dispatchers.IO) {
        phoneLoginActionWanRequest(code, phone)
    }
    // The progress dialog closes on every outcome, before any branch runs.
    progressDialog.dismiss()

    if (response != null && response.status == 0 && response.data != null) {
        val user = response.data!!
        // Any id_verify other than 1 shows the real-name hint instead of reporting success.
        if (user.id_verify != 1) {
            LoginRealNameHintDialog(activity, user).show()
        } else {
            AccountManager.instance.loginCallBackListener.onSuccess(user)
        }
        dismiss()
    } else if (response != null && response.status == 1018) {
        LoginCancelUserHintDialog(activity, response.message, response.dataStr).show()
        dismiss()
    } else {
        val msg = response?.message ?: "验证码错误，请重试"
        // On failure the code dialog stays open, so another code can be entered.
        ToastUtils.showToast(msg)
    }
}
