package com.dralatec.gamesdk

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.dralatec.gamesdk.SdkTestSupport.await
import com.dralatec.gamesdk.SdkTestSupport.events
import com.dralatec.gamesdk.api.SDKAPI
import com.dralatec.gamesdk.api.channel.R
import com.dralatec.gamesdk.api.listener.PrivacyCallBackListener
import com.dralatec.gamesdk.common.utils_business.cache.BaseCache
import com.dralatec.gamesdk.common.utils_business.cache.SharePreferencesCache
import com.dralatec.gamesdk.common.utils_business.config.UrlConfig
import com.dralatec.gamesdk.common.utils_ui.dialog.BaseGameDialog
import com.dralatec.gamesdk.common.utils_ui.dialog.PrivacyDialog
import com.dralatec.gamesdk.common.utils_ui.dialog.PrivacyDialogHlacgSpecial
import com.dralatec.gamesdk.common.utils_ui.dialog.PrivacyDialogQuickSpecial
import com.dralatec.gamesdk.common.utils_ui.dialog.onAgreeCallBackHlacgSpecial
import com.dralatec.gamesdk.common.utils_ui.dialog.onAgreeCallBackQuickSpecial
import com.dralatec.gamesdk.module.account.dialog.LoginCancelUserHintDialog
import com.dralatec.gamesdk.module.account.dialog.LoginCaptchaDialog
import com.dralatec.gamesdk.module.account.dialog.LoginCodeDialog
import com.dralatec.gamesdk.module.account.dialog.LoginRealNameHintDialog
import com.hhhygame.JNISecurity
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * A fixed phone number used by the captcha and code login tests; the SMS text from the test
     * server is matched against it.
     */
    private val phone = "13800000001"

    @Test
    fun showPrivacyDialogAgreesThroughQuick() {
        val activity = SdkTestSupport.game()
        var agreed = false
        SDKAPI.instance.showPrivacyDialog(activity, object : PrivacyCallBackListener {
            override fun onAgree() {
                agreed = true
            }
        })
        // The test clicks nothing and only waits for onAgree to arrive.
        await { agreed }
    }

    @Test
    fun privacyDialogsLinkBothTitlesAndRunHookBeforeAgree() {
        val activity = SdkTestSupport.game()
        val order = mutableListOf<String>()
        // The hooks are top-level vars shared by every dialog, so they are saved here and restored
        // in finally.
        val savedQuick = onAgreeCallBackQuickSpecial
        val savedHlacg = onAgreeCallBackHlacgSpecial
        onAgreeCallBackQuickSpecial = { order.add("quick hook") }
        onAgreeCallBackHlacgSpecial = { order.add("hlacg hook") }
        // A stored privacyPolicy makes UrlConfig return it instead of the server page, so all
        // three dialogs must open this privacy URL.
        SharePreferencesCache.putString("privacyPolicy", "https://game.example/privacy")
        try {
            val dialogs = listOf(
                PrivacyDialog(activity, "", "") { order.add("agree " + BaseCache.isPrivateDialogAgree) },
                PrivacyDialogQuickSpecial(activity, "", "") { order.add("agree") },
                PrivacyDialogHlacgSpecial(activity, "https://game.example/terms", "") { order.add("agree") }
            )
            // With an empty agreement argument, UrlConfig's default applies: the base, then
            // /agreement?package= and the package name. The third dialog passes its own URL
            // instead.
            val serverAgreement = SdkTestSupport.server + "/agreement?package=" + activity.packageName
            val agreementUrls = listOf(serverAgreement, serverAgreement, "https://game.example/terms")
            dialogs.zip(agreementUrls).forEach { (dialog, agreementUrl) ->
                dialog.show()
                val content = dialog.findViewById<TextView>(R.id.tv_content)
                val text = content.text as Spanned
                val links = text.getSpans(0, text.length, ClickableSpan::class.java)
                val colours = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
                assertEquals(2, links.size)
                // Both link titles use one colour, and the first link's text starts with 《.
                assertEquals(listOf(0xFF1E6FD9.toInt(), 0xFF1E6FD9.toInt()), colours.map { it.foregroundColor })
                assertTrue(text.substring(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).startsWith("《"))
                links[0].onClick(content)
                // Clicking a link starts an activity whose data is the URL, which is read back
                // from the application's queue of started activities.
                assertEquals(agreementUrl, shadowOf(activity.application).nextStartedActivity.dataString)
                links[1].onClick(content)
                assertEquals("https://game.example/privacy", shadowOf(activity.application).nextStartedActivity.dataString)
                dialog.findViewById<View>(R.id.tv_sure).performClick()
                assertFalse(dialog.isShowing)
            }
            // PrivacyDialog's default hook sets the consent flag before its agree reads it, so the
            // flag shows true. The two special dialogs run their hook before agree.
            assertEquals(listOf("agree true", "quick hook", "agree", "hlacg hook", "agree"), order)
        } finally {
            onAgreeCallBackQuickSpecial = savedQuick
            onAgreeCallBackHlacgSpecial = savedHlacg
        }
    }

    @Test
    fun captchaDialogLoadsPageAndHandlesResults() {
        val activity = SdkTestSupport.game()
        val captcha = LoginCaptchaDialog(activity, phone)
        captcha.show()
        val webView = shadowOf(captcha.findViewById<WebView>(R.id.web_view))
        // The captcha page is captcha_url from the init config, with the phone added as the mobile
        // query.
        assertEquals(UrlConfig.getInstance().configBean!!.captcha_url + "?mobile=" + phone, webView.lastLoadedUrl)
        val headers = webView.lastAdditionalHttpHeaders
        // g-md5 must equal JNISecurity.jmd of g-time. appid and appkey come from the test game,
        // and token is sent empty here.
        assertEquals(JNISecurity.jmd(headers["g-time"]), headers["g-md5"])
        assertEquals(listOf("game1", "key1", ""), listOf(headers["appid"], headers["appkey"], headers["token"]))

        val client = webView.webViewClient
        // A failCaptcha link is consumed (true) and toasts its decoded msg parameter. Without msg
        // it toasts a default text. Either way the dialog ends up closed.
        assertTrue(client.shouldOverrideUrlLoading(null, "gamesdk://failCaptcha?msg=%E8%AF%B7%E7%A8%8D%E5%90%8E"))
        assertEquals("请稍后", ShadowToast.getTextOfLatestToast())
        assertTrue(client.shouldOverrideUrlLoading(null, "gamesdk://failCaptcha"))
        assertEquals("发送失败，请重试", ShadowToast.getTextOfLatestToast())
        assertFalse(captcha.isShowing)

        var closed = false
        // The optional second argument is called when closeCaptcha is consumed, and the dialog is
        // dismissed too.
        val second = LoginCaptchaDialog(activity, phone) { closed = true }
        second.show()
        assertTrue(shadowOf(second.findViewById<WebView>(R.id.web_view)).webViewClient.shouldOverrideUrlLoading(null, "gamesdk://closeCaptcha"))
        assertTrue(closed)
        assertFalse(second.isShowing)
    }

    /**
     * Types the code and presses login, as a player would.
     */
    private fun enterCode(dialog: LoginCodeDialog, code: String) {
        dialog.findViewById<EditText>(R.id.et_code).setText(code)
        dialog.findViewById<View>(R.id.tv_login).performClick()
    }

    @Test
    fun phoneCodeLoginWithTheSentCode() {
        val dialog = LoginCodeDialog(SdkTestSupport.game(), phone)
        dialog.show()
        // Empty input only shows a toast; LoginCodeDialog sends no request for it.
        enterCode(dialog, "")
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())

        dialog.findViewById<View>(R.id.tv_send).performClick()
        val captcha = ShadowDialog.getLatestDialog()
        assertTrue(captcha is LoginCaptchaDialog && captcha.isShowing)
        val url = shadowOf(captcha.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // Posting to the captcha page's path makes the test server send the SMS. The second part
        // of the reply holds the text with the six-digit code.
        val sms = SdkTestSupport.post(url.removePrefix(SdkTestSupport.server), "").second
        val code = Regex("sms $phone (\\d{6})").find(sms)!!.groupValues[1]

        // The test picks a code that surely differs from the sent one, so the server must answer
        // that the code is wrong.
        enterCode(dialog, if (code == "000000") "111111" else "000000")
        await { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // A wrong code leaves the dialog open for another try.
        assertTrue(dialog.isShowing)
        enterCode(dialog, code)
        await { events.isNotEmpty() }
        assertEquals(1003, events.single().event)
        assertEquals(events.single().account!!.uid, BaseCache.getInstance().userId)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun phoneLoginShowsCancelledAccountAndRealNameHints() {
        val activity = SdkTestSupport.game()
        // Replies are served in order, one per request. The first is a cancelled account (status
        // 1018) with dataStr. The second is a success whose id_verify is 0.
        val replies = ArrayDeque(listOf(
            """{"status":1018,"message":"账号已注销","dataStr":"注销于 2026-01-01","data":null}""",
            """{"status":0,"message":"","data":{"token":"t9","id_verify":0,"uid":"u9"}}"""
        ))
        // Port 0 lets the system pick a free port, which is read back through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = replies.removeFirst().toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // All SDK requests go to this local server until finally restores the shared test server.
        SDKAPI.instance.setServerAddress("http://127.0.0.1:" + server.address.port)
        try {
            val cancelled = LoginCodeDialog(activity, phone).apply { show() }
            enterCode(cancelled, "123456")
            await { ShadowDialog.getLatestDialog() is LoginCancelUserHintDialog }
            val hint = ShadowDialog.getLatestDialog() as BaseGameDialog
            assertEquals("账号已注销\n注销于 2026-01-01", hint.findViewById<TextView>(R.id.tv_content).text.toString())
            // The cancelled-account reply closes the code dialog it came from.
            assertFalse(cancelled.isShowing)

            val unverified = LoginCodeDialog(activity, phone).apply { show() }
            enterCode(unverified, "123456")
            await { ShadowDialog.getLatestDialog() is LoginRealNameHintDialog }
            // No event yet: the login waits until the real-name hint is confirmed.
            assertTrue(events.isEmpty())
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
            assertEquals("u9", events.single().account!!.uid)
            // Confirming stores the token from the reply, and SDKAPI then reports it.
            assertEquals("t9", SDKAPI.instance.userToken)
        } finally {
            server.stop(0)
            SDKAPI.instance.setServerAddress(SdkTestSupport.server)
        }
    }
}
