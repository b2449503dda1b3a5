/*
 * Application setup and the server config. initApplication hands BaseCache the application;
 * loadConfig asks the server for the config with the game's id and key and keeps it in UrlConfig;
 * initState turns true once init has finished.
 */
package com.dralatec.gamesdk.module.init

import android.app.Application
import android.content.Context
import com.dralatec.gamesdk.common.utils_base.bean.WanResponse
import com.dralatec.gamesdk.common.utils_base.net.CanOkHttp
import com.dralatec.gamesdk.common.utils_base.net.doNet
import com.dralatec.gamesdk.common.utils_base.net.parseWanResponse
import com.dralatec.gamesdk.common.utils_business.cache.BaseCache
import com.dralatec.gamesdk.common.utils_business.config.UrlConfig

class InitManager private constructor() {

    @Volatile
    var initState = false

    fun initApplication(application: Application, context: Context) {
        BaseCache.getInstance().application = application
    }

    /**
     * Null when the server gave no reply; the config is kept only from a reply with status 0.
     */
    suspend fun loadConfig(): WanResponse<UrlConfig.ConfigBean>? {
        val result = CanOkHttp().url(UrlConfig.getInstance().getInterfaceBean().sdk_init)
            .addHeader("appid", BaseCache.getInstance().gameId)
            .addHeader("appkey", BaseCache.getInstance().gameKey)
            .post()
            .doNet()
        val response = parseWanResponse<UrlConfig.ConfigBean>(result.data)
        if (response?.status == 0 && response.data != null) {
            UrlConfig.getInstance().configBean = response.data
        }
        return response
    }

    companion object {
        private val instance = InitManager()

        @JvmStatic
        fun getInstance(): InitManager = instance
    }
}
