/*
 * Checks SDKAPI.pay against the test server and the QuickSDK stubs, whose Payment.pay answers
 * every order through the pay notifier's onFailed with "unpaid: no billing service". The listener
 * folds each outcome into result as "paid" or "code msg". pay() clears result, starts one payment
 * and runs the main looper until an answer lands. Other tests cover the price and quantity checks,
 * the login check, and the reply shapes of requestPayOrder called directly.
 */
package com.dralatec.gamesdk

import android.app.Activity
import com.dralatec.gamesdk.SdkTestSupport.await
import com.dralatec.gamesdk.api.SDKAPI
import com.dralatec.gamesdk.api.listener.PurchaseCallBackListener
import com.dralatec.gamesdk.channel.quick.requestPayOrder
import com.dralatec.gamesdk.common.utils_base.bean.PayParams
import com.dralatec.gamesdk.common.utils_business.config.PayType
import com.dralatec.gamesdk.common.utils_ui.dialog.GameProgressDialog
import com.quicksdk.QuickSDK
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PayTest {

    private var result: String? = null
    private val listener = object : PurchaseCallBackListener {
        override fun onSuccess() {
            result = "paid"
        }

        override fun onFailure(code: Int, msg: String) {
            result = "$code $msg"
        }
    }

    /**
     * The name and description carry % and &, which the normalisation test expects stripped from
     * them.
     */
    private fun params(price: Double = 6.0, num: Int = 1) = PayParams().apply {
        this.price = price
        this.num = num
        productId = "gold60"
        productName = "Gold%Pack&1"
        productDesc = "60&gold%"
        orderId = "cp-1"
        roleId = "r1"
    }

    private fun pay(activity: Activity, params: PayParams): String? {
        // Clearing first makes the await wait for this call's answer and not a leftover one.
        result = null
        SDKAPI.instance.pay(activity, params, listener)
        await { result != null }
        return result
    }

    @Test
    fun orderCreatedOnServerThenQuickAnswersUnpaid() {
        val activity = SdkTestSupport.loggedIn()
        SDKAPI.instance.pay(activity, params(), listener)
        // The progress dialog is read before any looper idle, so it must be shown synchronously
        // inside pay.
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress is GameProgressDialog && progress.isShowing)
        await { result != null }
        assertFalse(progress.isShowing)
        // This failure text is the message Payment.pay passes to onFailed, with 1001 in front.
        assertEquals("1001 unpaid: no billing service", result)

        result = null
        SDKAPI.instance.pay(activity, params(), listener)
        // The notifier's onSuccess is fired by hand right after the second pay call, and "paid" is
        // expected at once, with no await in between.
        QuickSDK.getInstance().payNotifier.onSuccess("sdk-1", "o-1", "cp-1")
        assertEquals("paid", result)
        await { ShadowDialog.getLatestDialog()?.isShowing == false }
    }

    @Test
    fun priceAndQuantityAreCheckedAndNormalised() {
        val activity = SdkTestSupport.loggedIn()
        // A price of 0.005 falls below one cent and is refused. A num of 0 is refused next.
        assertEquals("1001 金额不能低于1分钱", pay(activity, params(price = 0.005)))
        assertEquals("1001 数量不正确", pay(activity, params(num = 0)))
        // A price of 9.996 must come back as 10.0 on the same PayParams object, so pay rewrites
        // its argument in place.
        val params = params(price = 9.996)
        pay(activity, params)
        assertEquals(10.0, params.price, 0.0)
        assertEquals("GoldPack1", params.productName)
        assertEquals("60gold", params.productDesc)
    }

    @Test
    fun refusedOrEmptyOrderReplyFailsPay() {
        val activity = SdkTestSupport.game()
        // After game() alone no user is logged in, so pay fails with a code and a toast.
        assertEquals("1001 登录已失效，请重新登录", pay(activity, params()))
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        // Calling requestPayOrder directly shows a refusal parses to status 2, code 200 and null
        // data.
        val refused = runBlocking { requestPayOrder(params(), activity, 6.0, "cp-1", "r1", "p", "gold60", "") }!!
        assertEquals(2, refused.status)
        assertEquals(200, refused.code)
        assertNull(refused.data)

        // Port 1 on localhost takes no connections, so requestPayOrder gets no reply: status -1,
        // code -1, and pay reports that the order could not be created.
        SDKAPI.instance.setServerAddress("http://127.0.0.1:1")
        try {
            val empty = runBlocking { requestPayOrder(params(), activity, 6.0, "cp-1", "r1", "p", "gold60", "") }!!
            assertEquals(-1, empty.status)
            assertEquals(-1, empty.code)
            assertEquals("1001 创建订单失败", pay(activity, params()))
        } finally {
            SDKAPI.instance.setServerAddress(SdkTestSupport.server)
        }
    }

    @Test
    fun eachPayTypeCodeResolvesToItsOwnChannel() {
        // Each constant must be the first one found with its own type code. If two constants
        // shared a code, the later one would map back to the earlier one and fail.
        PayType.values().forEach { type -> assertEquals(type, PayType.values().first { it.type == type.type }) }
    }
}
