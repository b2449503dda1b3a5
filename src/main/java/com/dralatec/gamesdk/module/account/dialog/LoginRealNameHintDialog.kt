/*
 * Tells the player that the account has no real-name verification; confirming completes the login.
 */
package com.dralatec.gamesdk.module.account.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dralatec.gamesdk.api.channel.R
import com.dralatec.gamesdk.common.utils_base.bean.LoginBean
import com.dralatec.gamesdk.common.utils_ui.dialog.BaseGameDialog
import com.dralatec.gamesdk.module.account.AccountManager

class LoginRealNameHintDialog(activity: Context, user: LoginBean) : BaseGameDialog(activity) {

    init {
        // This dialog shares the dialog_login_hint layout with LoginCancelUserHintDialog.
        setLayout(R.layout.dialog_login_hint)
        view.findViewById<TextView>(R.id.tv_content).text = "您的账号尚未完成实名认证，根据国家规定，游戏时长与充值将受到限制。"
        // The login is held back until confirm. loginCallBackListener.onSuccess stores the uid and
        // token and sends the login event, and it runs only after this dialog is dismissed.
        view.findViewById<View>(R.id.tv_sure).setOnClickListener {
            dismiss()
            AccountManager.instance.loginCallBackListener.onSuccess(user)
        }
    }
}
