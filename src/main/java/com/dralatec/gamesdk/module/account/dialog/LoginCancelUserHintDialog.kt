/*
 * Shows the server's message about a cancelled account, with the details it sent.
 */
package com.dralatec.gamesdk.module.account.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dralatec.gamesdk.api.channel.R
import com.dralatec.gamesdk.common.utils_ui.dialog.BaseGameDialog

class LoginCancelUserHintDialog(activity: Context, message: String, dataStr: String) : BaseGameDialog(activity) {

    init {
        setLayout(R.layout.dialog_login_hint)
        // Empty parts are dropped before joining. A blank dataStr leaves only the message, with no
        // trailing newline.
        view.findViewById<TextView>(R.id.tv_content).text = listOf(message, dataStr).filter { it.isNotEmpty() }.joinToString("\n")
        // The button only closes the dialog and does not continue or retry the login.
        view.findViewById<View>(R.id.tv_sure).setOnClickListener { dismiss() }
    }
}
