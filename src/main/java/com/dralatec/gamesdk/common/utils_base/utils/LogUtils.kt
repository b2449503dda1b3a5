/*
 * The SDK's log. debugLogModel is the switch SDKAPI.setDebug sets and isDebug reads; d writes only
 * while it is on, i, w and e always write.
 */
package com.dralatec.gamesdk.common.utils_base.utils

import android.util.Log

object LogUtils {
    private const val TAG = "GameSDK"

    @JvmStatic
    var debugLogModel = false

    val isDebug: Boolean
        get() = debugLogModel

    @JvmStatic
    fun d(msg: String) = d(TAG, msg)

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (isDebug) Log.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
