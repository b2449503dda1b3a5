package com.dralatec.gamesdk.common.utils_base.bean

/**
 * 设备信息：androidId 为设备的 Android ID，deviceId 为渠道提供的设备号。
 */
data class DeviceInfo(val androidId: String, val deviceId: String)
