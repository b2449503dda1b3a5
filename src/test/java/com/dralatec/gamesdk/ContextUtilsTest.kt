/*
 * Robolectric tests of ContextUtils. The Android id is made once and then read back from
 * SharePreferencesCache under android_id. Null contexts give null or an empty string, permission
 * checks follow the test app, and dp/px conversion is checked at xxhdpi.
 */
package com.dralatec.gamesdk

import android.Manifest
import com.dralatec.gamesdk.common.utils_base.utils.ContextUtils
import com.dralatec.gamesdk.common.utils_business.cache.SharePreferencesCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ContextUtilsTest {

    @Test
    fun androidIdIsKeptOnceMade() {
        SdkTestSupport.game()
        val id = ContextUtils.getAndroidId()
        assertTrue(id.isNotBlank())
        assertEquals(id, SharePreferencesCache.getString("android_id", ""))
        // Overwriting the stored id shows that later calls read the cache instead of making a new
        // id.
        SharePreferencesCache.putString("android_id", "cached-id")
        assertEquals("cached-id", ContextUtils.getAndroidId())
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun appFactsAndDensityConversion() {
        val activity = SdkTestSupport.game()
        assertNull(ContextUtils.getAppName(null))
        assertEquals("", ContextUtils.getVersionName(null))
        assertTrue(ContextUtils.checkPermission(activity, Manifest.permission.INTERNET))
        // In this test setup INTERNET is granted and CAMERA is not.
        assertFalse(ContextUtils.checkPermission(activity, Manifest.permission.CAMERA))
        // xxhdpi has density 3, so 10 dp gives 30 px. 31 px is about 10.3 dp and comes back as 10.
        assertEquals(30, ContextUtils.dip2px(activity, 10f))
        assertEquals(10, ContextUtils.px2dip(activity, 31f))
        assertTrue(ContextUtils.getStatusBarHeight(activity) > 0)
    }
}
