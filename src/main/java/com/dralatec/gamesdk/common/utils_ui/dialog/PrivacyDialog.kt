/*
 * Shows a blocking consent dialog. Two agreement titles in its text open web pages, decline quits
 * the app, and accept runs the callbacks. The constructor inflates dialog_privacy through
 * setLayout and wires both buttons. It then finds the two titles in the private_content_2 string
 * and lays a colour span and a ClickableSpan over each. On accept, the onAgreeCallBack hook runs
 * before the caller's onAgree, and both run only after dismiss.
 */
package com.dralatec.gamesdk.common.utils_ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.dralatec.gamesdk.api.channel.R
import com.dralatec.gamesdk.common.utils_business.config.UrlConfig
import kotlin.system.exitProcess

class PrivacyDialog(context: Context, userAgreement: String, privacyPolicy: String, val onAgree: () -> Unit) : BaseGameDialog(context) {

    private val tvContent: TextView

    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setLayout(R.layout.dialog_privacy)
        tvContent = view.findViewById(R.id.tv_content)
        // Decline closes the dialog, finishes the host if it is an Activity, then ends the process
        // with status 0, so nothing after exitProcess runs.
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()

            if (context is Activity) {
                context.finish()
            }
            exitProcess(0)
        }
        view.findViewById<View>(R.id.tv_sure).setOnClickListener {
            dismiss()
            onAgreeCallBack.invoke()
            onAgree.invoke()
        }

        // The resource text must contain each title literal exactly. Otherwise indexOf returns -1,
        // the end becomes the title length minus one, and setSpan rejects the negative start.
        val fullContentString = context.getString(R.string.private_content_2)

        // 找到需要设置点击事件的文本片段及其索引
        val userAgreementTextStart = fullContentString.indexOf("《游戏使用许可及用户协议》")
        val userAgreementTextEnd = userAgreementTextStart + "《游戏使用许可及用户协议》".length

        val privacyPolicyTextStart = fullContentString.indexOf("《游戏用户隐私政策》")
        val privacyPolicyTextEnd = privacyPolicyTextStart + "《游戏用户隐私政策》".length

        // 创建SpannableString来添加点击事件和样式
        val spannableString = SpannableString(fullContentString)

        // 为用户协议和隐私政策设置颜色
        val blueSpan1 = ForegroundColorSpan(ActivityCompat.getColor(context, R.color.loginPrivacy))
        val blueSpan2 = ForegroundColorSpan(ActivityCompat.getColor(context, R.color.loginPrivacy))
        spannableString.setSpan(blueSpan1, userAgreementTextStart, userAgreementTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(blueSpan2, privacyPolicyTextStart, privacyPolicyTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // 为用户协议添加点击事件和样式
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // An empty userAgreement argument falls back to the URL from UrlConfig, which is
                // looked up at tap time.
                openWeb(userAgreement.ifEmpty { UrlConfig.getInstance().getUserAgreement(context) })
            }

            // Overriding without calling super stops the default link colour from replacing the
            // ForegroundColorSpan colour.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 取消文本下划线
            }
        }, userAgreementTextStart, userAgreementTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // 为隐私政策添加点击事件和样式
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // An empty privacyPolicy argument falls back to the UrlConfig privacy URL.
                openWeb(privacyPolicy.ifEmpty { UrlConfig.getInstance().getPrivacyPolicy(context) })
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 取消文本下划线
            }
        }, privacyPolicyTextStart, privacyPolicyTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)



        // 设置TextView的MovementMethod为LinkMovementMethod，使点击事件生效
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        // 设置点击时TextView的高亮颜色
        tvContent.highlightColor = Color.parseColor("#36969696")

        // 设置SpannableString到TextView
        tvContent.text = spannableString
    }

    /**
     * Opens the URL from the application context, which has no task of its own, hence
     * FLAG_ACTIVITY_NEW_TASK. If no app handles the intent, the exception is printed and the
     * dialog stays open.
     */
    fun openWeb(url: String) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.applicationContext.startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
