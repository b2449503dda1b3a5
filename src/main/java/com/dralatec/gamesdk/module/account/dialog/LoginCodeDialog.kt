/*
 * Phone code login: the send button opens the captcha page that sends the code to the phone, the
 * login button checks the entered code with the server through phoneLoginActionCoroutine.
 */
package com.dralatec.gamesdk.module.account.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dralatec.gamesdk.api.channel.R
import com.dralatec.gamesdk.common.utils_ui.ToastUtils
import com.dralatec.gamesdk.common.utils_ui.dialog.BaseGameDialog
import com.dralatec.gamesdk.common.utils_ui.dialog.GameProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoginCodeDialog(activity: Context, phone: String) : BaseGameDialog(activity) {

    init {
        setLayout(R.layout.dialog_login_code)
        view.findViewById<TextView>(R.id.tv_phone).text = phone
        val etCode = view.findViewById<EditText>(R.id.et_code)
        // Each click opens a new captcha dialog on top of this one, which stays open underneath.
        view.findViewById<View>(R.id.tv_send).setOnClickListener {
            LoginCaptchaDialog(activity, phone).show()
        }
        view.findViewById<View>(R.id.tv_login).setOnClickListener {
            val code = etCode.text.toString().trim()
            // The code is trimmed first, so input that is only whitespace counts as empty: it gets
            // the toast and no request is made.
            if (code.isEmpty()) {
                ToastUtils.showToast("请输入验证码")
                return@setOnClickListener
            }
            // The progress dialog is handed to phoneLoginActionCoroutine, and this dialog never
            // dismisses it itself. The coroutine runs on the main dispatcher so it can touch
            // views, and it lives in GlobalScope, so it is not tied to this dialog's lifetime.
            val progressDialog = GameProgressDialog(activity)
            progressDialog.show()
            GlobalScope.launch(Dispatchers.Main) {
                phoneLoginActionCoroutine(progressDialog, code, phone)
            }
        }
    }
}
