/*
 * Updates through the TapTap client: opens this app's page there, or fails when the client is not
 * installed.
 */
package com.dralatec.gamesdk.invoke.plugin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dralatec.gamesdk.common.utils_base.interfaces.CallBackListener

class TapPluginApi private constructor() {

    fun update(activity: Activity, callBack: CallBackListener<Any>) {
        // setPackage pins the market details URI to the TapTap client, so no other store app can
        // take the intent.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
            .setPackage(TAPTAP_PACKAGE)
        // resolveActivity gives null when no installed activity of that package handles the
        // intent. In that case the callback gets 1001 and nothing is started.
        if (intent.resolveActivity(activity.packageManager) == null) {
            callBack.onFailure(1001, "TapTap 未安装")
            return
        }
        activity.startActivity(intent)
        // Success only means the page was launched, and it carries no data.
        callBack.onSuccess(null)
    }

    companion object {
        private const val TAPTAP_PACKAGE = "com.taptap"
        private val instance = TapPluginApi()

        @JvmStatic
        fun getInstance(): TapPluginApi = instance
    }
}
