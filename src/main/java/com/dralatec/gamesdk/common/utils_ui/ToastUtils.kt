/*
 * Shows a short toast from any thread, on the main thread, in the SDK's application.
 */
package com.dralatec.gamesdk.common.utils_ui

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.dralatec.gamesdk.common.utils_business.cache.BaseCache

object ToastUtils {
    @JvmStatic
    fun showToast(msg: String) {
        val application = BaseCache.getInstance().application ?: return
        val show = { Toast.makeText(application, msg, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show() else Handler(Looper.getMainLooper()).post(show)
    }
}
