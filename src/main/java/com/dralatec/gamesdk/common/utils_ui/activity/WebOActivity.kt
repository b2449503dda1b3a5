/*
 * A full-screen WebView page for the SDK's web pages (customer service, user centre).
 */
package com.dralatec.gamesdk.common.utils_ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

class WebOActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The WebView is built in code and is the whole content view, so no layout resource is
        // used.
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // A missing url extra loads an empty string instead of throwing.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    companion object {
        private const val EXTRA_URL = "url"

        /**
         * Callers go through here so the URL is put under the same key that onCreate reads.
         */
        @JvmStatic
        fun startActivity(activity: Activity, url: String) {
            activity.startActivity(Intent(activity, WebOActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
