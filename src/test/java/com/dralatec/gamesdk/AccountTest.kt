package com.dralatec.gamesdk

import com.dralatec.gamesdk.SdkTestSupport.await
import com.dralatec.gamesdk.SdkTestSupport.events
import com.dralatec.gamesdk.api.SDKAPI
import org.junit.Assert.assertEquals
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
        await { events.isNotEmpty() }
        val first = events.single()
        assertEquals(1003, first.event)
        assertTrue(first.account!!.token.isNotEmpty())
        assertTrue(SDKAPI.instance.isLogin)
        events.clear()
        SDKAPI.instance.login(activity)
        assertEquals(first.account, events.single().account)
    }
}
