/*
 * Builds the channel named in assets/channel.json once, for the life of the process. Without that
 * file there is no channel; a channel that cannot be built or set up fails loudly.
 */
package com.dralatec.gamesdk.common.utils_base.parse.channel

import com.dralatec.gamesdk.common.utils_base.utils.KtUtils
import com.dralatec.gamesdk.common.utils_business.cache.BaseCache

class ChannelManager private constructor() {

    private var channel: Channel? = null

    @Synchronized
    fun getChannel(): Channel? {
        channel?.let { return it }
        val application = BaseCache.getInstance().application ?: return null
        val json = runCatching {
            application.assets.open("channel.json").bufferedReader().use { it.readText() }
        }.getOrNull() ?: return null
        val bean = KtUtils.GSONA.fromJson(json, ChannelBean::class.java)
        val created = Class.forName(bean.class_name).getDeclaredConstructor().newInstance() as Channel
        created.channelBean = bean
        created.initChannel(application)
        channel = created
        return created
    }

    companion object {
        private val instance = ChannelManager()

        @JvmStatic
        fun getInstance(): ChannelManager = instance
    }
}
