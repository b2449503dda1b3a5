/*
 * Called once the player has agreed to the privacy terms.
 */
package com.dralatec.gamesdk.api.listener

interface PrivacyCallBackListener {
    fun onAgree()
}
