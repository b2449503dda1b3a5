package com.dralatec.gamesdk.module.account.dialog

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dralatec.gamesdk.api.channel.R
import com.dralatec.gamesdk.common.utils_base.net.CanOkHttp
import com.dralatec.gamesdk.common.utils_base.utils.ContextUtils
import com.dralatec.gamesdk.common.utils_business.cache.BaseCache
import com.dralatec.gamesdk.common.utils_business.config.UrlConfig
import com.dralatec.gamesdk.common.utils_ui.ToastUtils
import com.dralatec.gamesdk.common.utils_ui.dialog.BaseGameDialog
import com.hhhygame.JNISecurity

import java.net.URLDecoder

/**
 * 滑动验证 Web 弹窗。
 *
 * 加载配置中的 captcha_url 页面，
 * 通过拦截 `gamesdk://closeCaptcha` / `gamesdk://failCaptcha` 链接接收结果。
 */
class LoginCaptchaDialog(
    activity: Context,
    phone: String,
    onSuccess: () -> Unit = {}
) : BaseGameDialog(activity) {
    private lateinit var webView: WebView
    private lateinit var loading: View

    init {
        // setLayout must run first, because every view lookup below reads from the layout it
        // inflates.
        setLayout(R.layout.dialog_captcha)
        setCanceledOnTouchOutside(true)

        view.findViewById<View>(R.id.fl_close).setOnClickListener { dismiss() }

        webView = view.findViewById(R.id.web_view)
        loading = view.findViewById(R.id.loading)

        with(webView.settings) {
            cacheMode = WebSettings.LOAD_DEFAULT
            userAgentString = CanOkHttp.getUserAgent()
            allowFileAccess = true
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            saveFormData = false
        }
        // Drops any objects registered under these interface names, so page scripts cannot call
        // them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")
        webView.webViewClient = object : WebViewClient() {
            // The loading view appears at each page start and hides when that page finishes, so a
            // redirect shows it again briefly.
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                loading.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loading.visibility = View.VISIBLE
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                when {
                    // Returning true stops the WebView from trying to open the custom scheme, and
                    // onSuccess is called only after the dialog has been dismissed.
                    url == "gamesdk://closeCaptcha" -> {
                        dismiss()
                        onSuccess()
                        return true
                    }
                    url?.startsWith("gamesdk://failCaptcha") == true -> {
                        dismiss()
                        val data = url.split("?").getOrNull(1)?.split("=")?.getOrNull(1)
                        val text = try {
                            data?.let { URLDecoder.decode(it, "utf-8") }.orEmpty()
                        } catch (_: Throwable) {
                            ""
                        }.ifEmpty { "发送失败，请重试" }
                        ToastUtils.showToast(text)
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        // The request sends the current millisecond timestamp, a value JNISecurity.jmd derives
        // from that same timestamp, and the cached game id, game key and user token.
        val captchaUrl = UrlConfig.instance.configBean?.captcha_url
        val time = System.currentTimeMillis().toString()
        val headers = mapOf(
            "g-time" to time,
            "g-md5" to JNISecurity.jmd(time),
            "appid" to BaseCache.instance.gameId,
            "appkey" to BaseCache.instance.gameKey,
            "token" to BaseCache.instance.userToken
        )
        webView.loadUrl("$captchaUrl?mobile=$phone", headers)

        // The WebView is removed from its parent and stopped before destroy(), so a view that is
        // still attached or still loading is never destroyed. Any exception is only printed.
        setOnDismissListener {
            try {
                (webView.parent as ViewGroup?)?.removeView(webView)
                webView.stopLoading()
                webView.settings.javaScriptEnabled = false
                webView.clearHistory()
                webView.removeAllViews()
                webView.destroy()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override val isBackgroundTransparent: Boolean
        get() = false

    // The dialog is a fixed 340dp wide, converted to pixels for the screen density.
    override fun getWidth(): Int = ContextUtils.dip2px(activity, 340f)
}
