package com.dralatec.gamesdk.common.utils_base.parse.channel

/**
 * assets/channel.json：class_name 为渠道实现类的全名。
 */
data class ChannelBean(val class_name: String)
