/*
 * Checks SDK initialisation under Robolectric in three cases: a normal init through
 * SdkTestSupport.game, an empty game id refused before any callback, and an init whose cached game
 * key has been blanked. Each test folds the InitCallBackListener outcome into result as "success"
 * or "code msg", so every assertion compares a single string.
 */
package com.dralatec.gamesdk

import com.dralatec.gamesdk.SdkTestSupport.await
import com.dralatec.gamesdk.api.SDKAPI
import com.dralatec.gamesdk.api.initListener
import com.dralatec.gamesdk.api.listener.AccountCallBackListener
import com.dralatec.gamesdk.api.listener.InitCallBackListener
import com.dralatec.gamesdk.common.utils_business.cache.BaseCache
import com.dralatec.gamesdk.common.utils_business.config.KeyConfig
import com.dralatec.gamesdk.common.utils_business.config.UrlConfig
import com.dralatec.gamesdk.module.account.bean.AccountCallBackBean
import com.dralatec.gamesdk.module.init.InitManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InitTest {

    /**
     * Null means no init callback has arrived yet, so tests can await it or assert it never came.
     */
    private var result: String? = null
    private val listener = object : InitCallBackListener {
        override fun onSuccess() {
            result = "success"
        }

        override fun onFailure(code: Int, msg: String) {
            result = "$code $msg"
        }
    }

    @Test
    fun initLoadsServerConfig() {
        SdkTestSupport.game()
        assertEquals("success", SdkTestSupport.initResult)
        assertTrue(InitManager.getInstance().initState)
        // The expected captcha URL is built from SdkTestSupport.server, so the check only holds if
        // configBean was filled from that server's reply.
        assertEquals(SdkTestSupport.server + "/captcha", UrlConfig.getInstance().configBean!!.captcha_url)
        assertEquals("quick", BaseCache.getInstance().channelId)
        assertEquals("game1", BaseCache.getInstance().gameId)
    }

    @Test
    fun emptyGameIdIsRefusedWithToast() {
        val activity = SdkTestSupport.game()
        // The game id is empty while the key is not, so this covers the game-id half of the check
        // alone.
        SDKAPI.instance.init(activity, "", "key1", object : AccountCallBackListener {
            override fun onAccountEventCallBack(bean: AccountCallBackBean) {}
        }, listener)
        assertEquals("gameId 或 gameKey 不能为空", ShadowToast.getTextOfLatestToast())
        // A null result shows the refusal ends with the toast and never calls the init listener.
        assertNull(result)
    }

    @Test
    fun refusedConfigFailsInit() {
        SdkTestSupport.game()
        // The key is blanked after a good init, so only the next step below sees it empty.
        BaseCache.getInstance().put(KeyConfig.GAME_KEY, "")
        // Drives the listener from initListener straight into onSuccess(null), skipping the
        // channel's init. The failure arrives off the main thread, hence the await.
        initListener(listener).onSuccess(null)
        await { result != null }
        assertEquals("1001 appid 或 appkey 不能为空", result)
    }
}
