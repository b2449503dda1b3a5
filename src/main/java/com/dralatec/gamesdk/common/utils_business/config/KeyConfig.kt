/*
 * Keys of the values BaseCache keeps.
 */
package com.dralatec.gamesdk.common.utils_business.config

/**
 * AccountManager passes USER_ID and USER_TOKEN to BaseCache.put, both to store a login and to
 * clear it.
 */
object KeyConfig {
    const val CHANNEL_ID = "channel_id"
    const val USER_ID = "user_id"
    const val USER_TOKEN = "user_token"
    const val GAME_ID = "game_id"
    const val GAME_KEY = "game_key"
    const val PRIVATE_DIALOG_AGREE = "private_dialog_agree"
}
