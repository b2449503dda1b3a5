/*
 * Opens a link (a download page, a store page) in whatever app handles it.
 */
package com.dralatec.gamesdk.common.utils_base.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

object OpenUtils {
    /**
     * If no app handles the link, the exception is printed and nothing opens.
     */
    @JvmStatic
    fun openChannel(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
