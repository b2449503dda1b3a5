/*
 * Runs the same consent flow as PrivacyDialog, with a different text and hook. The body text comes
 * from private_content_3_quick_special and uses shorter title literals, and accepting runs
 * onAgreeCallBackHlacgSpecial before the caller's onAgree. Layout, button wiring, span styling and
 * URL fallbacks otherwise match.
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

class PrivacyDialogHlacgSpecial(context: Context, userAgreement: String, privacyPolicy: String, val onAgree: () -> Unit) : BaseGameDialog(context) {

    private val tvContent: TextView

    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setLayout(R.layout.dialog_privacy)
        tvContent = view.findViewById(R.id.tv_content)
        // Decline dismisses, finishes the host if it is an Activity, then calls exitProcess(0),
        // after which no code runs.
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()

            if (context is Activity) {
                context.finish()
            }
            exitProcess(0)
        }
        // Order on accept: dismiss, then the shared HlacgSpecial hook, then the constructor
        // callback.
        view.findViewById<View>(R.id.tv_sure).setOnClickListener {
            dismiss()
            onAgreeCallBackHlacgSpecial.invoke()
            onAgree.invoke()
        }

        // Each title literal must appear exactly in this resource. If it is missing, indexOf
        // yields -1 and setSpan throws on the negative start.
        val fullContentString = context.getString(R.string.private_content_3_quick_special)

        // 找到需要设置点击事件的文本片段及其索引
        val userAgreementTextStart = fullContentString.indexOf("《使用许可及用户协议》")
        val userAgreementTextEnd = userAgreementTextStart + "《使用许可及用户协议》".length

        val privacyPolicyTextStart = fullContentString.indexOf("《用户隐私政策》")
        val privacyPolicyTextEnd = privacyPolicyTextStart + "《用户隐私政策》".length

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
                // An empty userAgreement falls back to the UrlConfig agreement URL.
                openWeb(userAgreement.ifEmpty { UrlConfig.getInstance().getUserAgreement(context) })
            }

            // Skipping super keeps the ForegroundColorSpan colour instead of the default link
            // colour.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 取消文本下划线
            }
        }, userAgreementTextStart, userAgreementTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // 为隐私政策添加点击事件和样式
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // An empty privacyPolicy falls back to the UrlConfig privacy URL.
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
     * Launches from the application context, which requires FLAG_ACTIVITY_NEW_TASK. A missing
     * handler is printed and otherwise ignored.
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
