/*
 * Covers the remaining SDKAPI services: sharing, the user centre and feedback pages, the unread
 * feedback count, the exit dialog, app update, channel queries and lifecycle pass-through. Started
 * intents are read back through Robolectric's shadow activity and dialogs through
 * ShadowAlertDialog. CallBackListener outcomes are folded into result as "success data" or "code
 * msg". Each test starts from SdkTestSupport.game or loggedIn, which set the SDK up again against
 * the test server.
 */
package com.dralatec.gamesdk

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.dralatec.gamesdk.SdkTestSupport.await
import com.dralatec.gamesdk.api.SDKAPI
import com.dralatec.gamesdk.api.listener.ExitCallBackListener
import com.dralatec.gamesdk.common.utils_base.bean.DeviceInfo
import com.dralatec.gamesdk.common.utils_base.interfaces.CallBackListener
import com.dralatec.gamesdk.common.utils_base.utils.ContextUtils
import com.dralatec.gamesdk.common.utils_base.utils.LogUtils
import com.dralatec.gamesdk.common.utils_business.cache.BaseCache
import com.dralatec.gamesdk.common.utils_business.cache.SharePreferencesCache
import com.dralatec.gamesdk.common.utils_business.config.KeyConfig
import com.dralatec.gamesdk.common.utils_ui.activity.WebOActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ServicesTest {

    private var result: String? = null
    private val callback = object : CallBackListener<Any> {
        override fun onSuccess(data: Any?) {
            result = "success $data"
        }

        override fun onFailure(code: Int, msg: String) {
            result = "$code $msg"
        }
    }

    @Test
    fun shareOpensChooserAfterChecks() {
        val activity = SdkTestSupport.game()
        // The share type is checked before the image: here only the type is empty, and the next
        // call has only the image empty.
        SDKAPI.instance.share(activity, "", "u", "content://x/a.png", "T", "C", callback)
        assertEquals("1001 shareType不能为空", result)
        SDKAPI.instance.share(activity, "wechat", "u", "", "T", "C", callback)
        assertEquals("1001 image不能为空", result)
        SDKAPI.instance.share(activity, "wechat", "https://g.example/p", "content://x/a.png", "T", "C", callback)
        // On success the callback's data is the share type itself.
        assertEquals("success wechat", result)
        val chooser = shadowOf(activity).nextStartedActivity
        // The started activity is a chooser whose EXTRA_INTENT holds the real ACTION_SEND intent.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The title, content and link are joined with newlines, in that order, as the shared text.
        assertEquals("T\nC\nhttps://g.example/p", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(Uri.parse("content://x/a.png"), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun userCenterAndFeedbackOpenServerPagesOnlyWhenLoggedIn() {
        val loggedOut = SdkTestSupport.game()
        // When logged out, the user centre shows a toast, and feedback starts no activity at all.
        SDKAPI.instance.userCenter(loggedOut)
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        SDKAPI.instance.feedBack(loggedOut)
        assertNull(shadowOf(loggedOut).nextStartedActivity)

        val activity = SdkTestSupport.loggedIn()
        SDKAPI.instance.userCenter(activity)
        val center = shadowOf(activity).nextStartedActivity
        assertEquals(WebOActivity::class.java.name, center.component!!.className)
        // The user centre URL is the server address plus /center, with the current user token as a
        // query parameter.
        assertEquals("${SdkTestSupport.server}/center?token=${SDKAPI.instance.userToken}", center.getStringExtra("url"))
        // Passing an account id to feedBack saves it in preferences along with the channel id.
        SDKAPI.instance.feedBack(activity, "acc-7")
        assertEquals("${SdkTestSupport.server}/customer", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
        assertEquals("acc-7", SharePreferencesCache.getString("accountId", ""))
        assertEquals("quick", SharePreferencesCache.getString("channel", ""))
    }

    @Test
    fun unreadCountIsZeroLoggedOutElseServerCount() {
        SdkTestSupport.game()
        var unread: Int? = null
        // When logged out the count is answered synchronously with 0, so no await is needed.
        SDKAPI.instance.getFeedBackUnReadNum { unread = it }
        assertEquals(0, unread)

        SdkTestSupport.loggedIn()
        // Posting two replies for this user's uid to the test server sets up the count of 2
        // expected below.
        SdkTestSupport.post("/feedback/reply", "uid=" + BaseCache.getInstance().userId)
        SdkTestSupport.post("/feedback/reply", "uid=" + BaseCache.getInstance().userId)
        unread = null
        SDKAPI.instance.getFeedBackUnReadNum { unread = it }
        // Once logged in, the count comes from the network, so the main looper runs until the
        // callback fires.
        await { unread != null }
        assertEquals(2, unread)
    }

    @Test
    fun exitDialogConfirmsOrCancels() {
        val activity = SdkTestSupport.game()
        val outcomes = mutableListOf<String>()
        val listener = object : ExitCallBackListener {
            override fun onExitDialogSuccess() {
                outcomes.add("success")
            }

            override fun onExitDialogCancel() {
                outcomes.add("cancel")
            }

            override fun onNotExitDialog() {
                outcomes.add("none")
            }
        }
        // Each round opens a fresh exit dialog and presses one button. The first round must add
        // one outcome and the second a second one.
        for (button in listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)) {
            SDKAPI.instance.exitApp(activity, listener)
            await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
            await { outcomes.size == (if (button == DialogInterface.BUTTON_POSITIVE) 1 else 2) }
        }
        assertEquals(listOf("success", "cancel"), outcomes)
        // Confirming the dialog reports success but does not finish the activity.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun updateOpensUrlOrTapTapPage() {
        val activity = SdkTestSupport.game()
        val url = "https://g.example/game.apk"
        SDKAPI.instance.updateApp(activity, url)
        // With the default channel, the update URL is opened as the data of the started intent.
        assertEquals(Uri.parse(url), shadowOf(activity).nextStartedActivity.data)

        // A TapTap channel id with no app that handles the market scheme still falls back to the
        // plain URL.
        BaseCache.getInstance().put(KeyConfig.CHANNEL_ID, "taptap")
        SDKAPI.instance.updateApp(activity, url)
        assertEquals(Uri.parse(url), shadowOf(activity).nextStartedActivity.data)

        // Registering an activity that handles market URLs turns on the store path: a market
        // details link for this package, sent to the com.taptap package.
        val tapTap = ComponentName("com.taptap", "com.taptap.Store")
        shadowOf(activity.packageManager).addActivityIfNotPresent(tapTap)
        shadowOf(activity.packageManager).addIntentFilterForActivity(tapTap, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("market")
        })
        SDKAPI.instance.updateApp(activity, url)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        assertEquals("com.taptap", store.`package`)
    }

    @Test
    fun channelQueriesAnswerForQuick() {
        val activity = SdkTestSupport.game()
        assertEquals("quick", SDKAPI.instance.getChannelId(activity))
        // The Quick channel is expected to report itself as both Quick special and official.
        assertTrue(SDKAPI.instance.isQuickSpecial(activity))
        assertTrue(SDKAPI.instance.isOfficial)
        var info: DeviceInfo? = null
        SDKAPI.instance.getDeviceInfo(activity) { info = it }
        // The device info's Android id must match what ContextUtils reads from the device.
        assertEquals(ContextUtils.getAndroidId(), info!!.androidId)
        // setDebug toggles LogUtils.isDebug both ways.
        SDKAPI.instance.setDebug(true)
        assertTrue(LogUtils.isDebug)
        SDKAPI.instance.setDebug(false)
        assertFalse(LogUtils.isDebug)
    }

    @Test
    fun lifecycleCallsReachTheChannelWithoutNullIntent() {
        val activity = SdkTestSupport.game()
        with(SDKAPI.instance) {
            onStart(activity)
            onResume(activity)
            onNewIntent(activity, null)
            onNewIntent(activity, Intent())
            onActivityResult(activity, 1, 0, null)
            onRequestPermissionsResult(activity, 2, arrayOf("p"), intArrayOf(0))
            onPause(activity)
            onStop(activity)
            onRestart(activity)
            onDestroy(activity)
        }
    }
}
