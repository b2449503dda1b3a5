/*
 * Robolectric tests of the account flow through SDKAPI, checked by the events that SdkTestSupport
 * records. A first login fetches a token from the server, and a repeat login gives the same
 * account back. Logout and switch account both clear the login. Cancel and failure calls on the
 * Quick notifiers map to the game's event and error codes without logging the player out.
 */
package com.dralatec.gamesdk

import com.dralatec.gamesdk.SdkTestSupport.await
import com.dralatec.gamesdk.SdkTestSupport.events
import com.dralatec.gamesdk.api.SDKAPI
import com.quicksdk.QuickSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Test
    fun loginGetsTokenFromServerThenFromCache() {
        val activity = SdkTestSupport.game()
        SDKAPI.instance.login(activity)
        // The first login goes over the network, so the test waits for it. The repeat login below
        // is asserted at once, so it has to answer synchronously.
        await { events.isNotEmpty() }
        val first = events.single()
        assertEquals(1003, first.event)
        assertTrue(first.account!!.token.isNotEmpty())
        assertEquals(first.account!!.token, SDKAPI.instance.userToken)
        events.clear()
        SDKAPI.instance.login(activity)
        assertEquals(first.account, events.single().account)
    }

    @Test
    fun logoutAndSwitchAccountEndTheLogin() {
        val activity = SdkTestSupport.loggedIn()
        SDKAPI.instance.logout(activity)
        assertEquals(1009, events.first().event)
        assertFalse(SDKAPI.instance.isLogin)

        // The test logs in again because the logout above ended the login.
        SdkTestSupport.loggedIn()
        assertTrue(SDKAPI.instance.isSupportSwitchAccount(activity))
        SDKAPI.instance.switchAccount(activity)
        assertEquals(1006, events.single().event)
        assertFalse(SDKAPI.instance.isLogin)
    }

    @Test
    fun channelFailuresMapToGameEvents() {
        SdkTestSupport.loggedIn()
        val quick = QuickSDK.getInstance()
        quick.loginNotifier.onCancel()
        quick.loginNotifier.onFailed("network", "")
        quick.switchAccountNotifier.onFailed("busy", "")
        quick.logoutNotifier.onFailed("busy", "")
        // Login cancel becomes 1005 with code 1002. The other three failures become 1004, 1007 and
        // 1010, each with code 1001. The channel's message is passed through unchanged.
        assertEquals(listOf(1005, 1004, 1007, 1010), events.map { it.event })
        assertEquals(listOf(1002, 1001, 1001, 1001), events.map { it.errorCode })
        assertEquals("network", events[1].msg)
        assertNull(events[1].account)
        assertTrue(SDKAPI.instance.isLogin)
    }
}
