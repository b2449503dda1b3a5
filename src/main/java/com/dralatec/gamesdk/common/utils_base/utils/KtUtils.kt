/*
 * Shared Gson instance and the SDK's way of ending the game: finish the activity, then end the
 * process.
 */
package com.dralatec.gamesdk.common.utils_base.utils

import android.app.Activity
import android.os.Process
import com.google.gson.Gson

object KtUtils {
    @JvmField
    val GSONA: Gson = Gson()

    @JvmStatic
    fun exitProcess(activity: Activity) {
        activity.finish()
        Process.killProcess(Process.myPid())
    }
}
