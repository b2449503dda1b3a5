/*
 * Device and app helpers for the SDK. A persistent device id is kept in SharePreferencesCache
 * under "android_id". App label, version and permission are looked up through PackageManager.
 * dip/px conversion uses the display density, and dip2px also supplies the status bar height
 * fallback.
 */
package com.dralatec.gamesdk.common.utils_base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import com.dralatec.gamesdk.common.utils_business.cache.BaseCache
import com.dralatec.gamesdk.common.utils_business.cache.SharePreferencesCache
import java.util.UUID

object ContextUtils {

    /**
     * 优先读取缓存的android_id，新获取的值会存入缓存；获取不到时改用UUID，出错时改用当前时间戳
     */
    @JvmStatic
    fun getAndroidId(): String {
        // Every branch stores its result under the same key, so later calls return it from the
        // cache instead of producing a new id.
        return try {
            val cachedAndroidId = SharePreferencesCache.getString("android_id", "")
            if (cachedAndroidId.isNotBlank()) return cachedAndroidId
            // If the lookup throws, the blank cached value stands in, which sends control on to
            // the UUID branch.
            val androidId = kotlin.runCatching {
                Settings.Secure.getString(
                    BaseCache.getInstance().application!!.contentResolver, "android_id"
                ).also {
                    // The value is stored even when blank; a blank value is then overwritten by
                    // the UUID below.
                    runCatching {
                        SharePreferencesCache.putString("android_id", it)
                    }
                }

            }.getOrElse { cachedAndroidId }
            if (androidId.isNotBlank()) return androidId
            val uuid = UUID.randomUUID().toString()
            SharePreferencesCache.putString("android_id", uuid)
            uuid
        } catch (_: Throwable) {
            val timeNow = System.currentTimeMillis().toString()
            SharePreferencesCache.putString("android_id", timeNow)
            timeNow
        }

    }

    @JvmStatic
    fun getAppName(context: Context?): String? {
        if (context == null) return null
        // Only a missing package gives null here; any other exception propagates to the caller.
        return try {
            val packageManager = context.packageManager
            val packageName = context.packageName
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            applicationInfo.loadLabel(packageManager).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    @JvmStatic
    fun getVersionName(appContext: Context?): String {
        // A null context, a null versionName or any exception all yield an empty string.
        return runCatching {
            appContext?.let {
                it.packageManager.getPackageInfo(it.packageName, 0).versionName
            } ?: ""
        }.getOrDefault("")
    }

    fun checkPermission(context: Context, permissionName: String?): Boolean {
        val packageManager = context.packageManager
        val packageName = context.packageName
        // A null permissionName throws here instead of returning false.
        val checkPermission = packageManager.checkPermission(permissionName!!, packageName)
        return checkPermission == PackageManager.PERMISSION_GRANTED
    }


    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to nearest: 10 dip at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (dipValue * scale + 0.5f).toInt()
    }

    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Same rounding in reverse: 28 px at density 2.75 gives 10.18 + 0.5, truncated to 10.
        return (pxValue / scale + 0.5f).toInt()
    }

    fun getStatusBarHeight(context: Context):Int{
        // If the system dimen lookup throws, 24 dip converted through dip2px is returned instead.
        return runCatching {
            val resources = context.resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            resources.getDimensionPixelSize(resourceId)
        }.getOrElse { dip2px(context,24f) }
    }
}
