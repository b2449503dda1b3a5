/*
 * Key-value storage in the application's SharedPreferences, under BaseCache's application.
 */
package com.dralatec.gamesdk.common.utils_business.cache

import android.content.Context
import android.content.SharedPreferences

object SharePreferencesCache {
    private const val NAME = "game_sdk_cache"

    private val preferences: SharedPreferences
        get() = BaseCache.getInstance().application!!.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun putString(key: String, value: String) {
        // apply() writes to disk in the background, but the new value can be read back at once.
        preferences.edit().putString(key, value).apply()
    }

    /**
     * The Elvis fallback only matters when the stored value itself is null.
     */
    @JvmStatic
    fun getString(key: String, defValue: String): String = preferences.getString(key, defValue) ?: defValue

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = preferences.getBoolean(key, defValue)
}
