/*
 * Checks SDKAPI.reportData: with no login it only shows a toast. Once logged in, the role is saved
 * to preferences and passed to QuickSDK's User.setGameRoleInfo, which the User stub keeps as
 * lastRoleInfo and isLastCreateRole. Comparing the identity of lastRoleInfo across calls shows
 * which event types reach Quick. The channel's cachedRoleData shows which ones only update the
 * cache.
 */
package com.dralatec.gamesdk

import com.dralatec.gamesdk.api.SDKAPI
import com.dralatec.gamesdk.channel.quick.ChannelSDK
import com.dralatec.gamesdk.common.utils_base.bean.GameRoleParams
import com.dralatec.gamesdk.common.utils_base.parse.channel.ChannelManager
import com.dralatec.gamesdk.common.utils_business.cache.SharePreferencesCache
import com.quicksdk.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RoleReportTest {

    /**
     * The VIP level, party and gender are left unset, so the defaults filled in on the way to
     * Quick can be seen.
     */
    private fun role(event: Int, id: String) = GameRoleParams().apply {
        eventType = event
        roleId = id
        roleName = "Hero"
        roleLevel = "3"
        roleType = "mage"
        serverId = "s1"
        serverName = "Server 1"
    }

    @Test
    fun reportNeedsLogin() {
        val activity = SdkTestSupport.game()
        SDKAPI.instance.reportData(activity, role(0, "r0"))
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        // An empty default string means the role id was never cached.
        assertEquals("", SharePreferencesCache.getString("roleId", ""))
    }

    @Test
    fun roleIsCachedAndGivenToQuickWithDefaults() {
        val activity = SdkTestSupport.loggedIn()
        SDKAPI.instance.reportData(activity, role(1, "r1"))
        assertEquals("r1", SharePreferencesCache.getString("roleId", ""))
        assertEquals("Server 1", SharePreferencesCache.getString("serverName", ""))
        val info = User.getInstance().lastRoleInfo
        // Event 1 is expected to be reported to Quick as a role creation.
        assertTrue(User.getInstance().isLastCreateRole)
        // The unset VIP level, party name and gender come out as "0", "无" and "男", and roleType
        // arrives as profession.
        assertEquals(listOf("r1", "Hero", "s1", "3", "0", "无", "男", "mage"),
            listOf(info.gameRoleID, info.gameRoleName, info.serverID, info.gameUserLevel, info.vipLevel, info.partyName, info.gameRoleGender, info.profession))
    }

    @Test
    fun onlyEventsZeroToThreeCountAndThreeOnlyUpdatesCache() {
        val activity = SdkTestSupport.loggedIn()
        val channel = ChannelManager.getInstance().getChannel() as ChannelSDK
        SDKAPI.instance.reportData(activity, role(2, "r2"))
        val sent = User.getInstance().lastRoleInfo
        SDKAPI.instance.reportData(activity, role(3, "r3").apply { roleVipLevel = "5"; rolePartyName = "Guild" })
        // Event 3 hands no new object to Quick, yet its VIP level and party name still reach
        // cachedRoleData.
        assertSame(sent, User.getInstance().lastRoleInfo)
        assertEquals("5", channel.cachedRoleData.vipLevel)
        assertEquals("Guild", channel.cachedRoleData.partyName)
        // Event 7 lies outside 0 to 3, so it is neither sent to Quick nor cached, and the VIP
        // level stays at 5.
        SDKAPI.instance.reportData(activity, role(7, "r7"))
        assertSame(sent, User.getInstance().lastRoleInfo)
        assertEquals("5", channel.cachedRoleData.vipLevel)
    }
}
