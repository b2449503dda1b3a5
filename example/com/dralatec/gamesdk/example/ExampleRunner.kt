/*
 * Runs the example game under Robolectric, which stands in for the device, and plays on through
 * the SDK's other calls, printing what each callback receives. It asserts nothing.
 */
package com.dralatec.gamesdk.example

import android.content.DialogInterface
import android.os.Looper
import com.dralatec.gamesdk.api.SDKAPI
import com.dralatec.gamesdk.api.listener.ExitCallBackListener
import com.dralatec.gamesdk.api.listener.PurchaseCallBackListener
import com.dralatec.gamesdk.common.utils_base.bean.GameRoleParams
import com.dralatec.gamesdk.common.utils_base.bean.PayParams
import com.dralatec.gamesdk.common.utils_base.interfaces.CallBackListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The activity below is built through Robolectric, and its SDK calls reach a live backend. The
 * test therefore waits on the main looper and on the wall clock instead of mocking.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRunner {

    private val sdk = SDKAPI.instance

    @Test
    fun playGame() {
        // setup takes the activity through create, start and resume, so onCreate's privacy request
        // and the SDK's lifecycle calls have all run before the next line.
        val game = Robolectric.buildActivity(ExampleGameActivity::class.java).setup().get()
        // Login starts only from the init success callback, after the config reply. The test
        // therefore polls isLogin rather than waiting on a listener of its own.
        play { sdk.isLogin }

        sdk.reportData(game, GameRoleParams().apply {
            eventType = 0
            roleId = "r1"
            roleName = "Hero"
            roleLevel = "1"
            serverId = "s1"
            serverName = "Server 1"
        })
        println("report: role r1 entered server s1")

        // The pay callbacks write this and play polls it. Null means no outcome yet, so either
        // callback ends the wait.
        var payResult: String? = null
        sdk.pay(game, PayParams().apply {
            price = 6.0
            productId = "gold60"
            productName = "60 gold"
            orderId = "game-order-1"
            roleId = "r1"
        }, object : PurchaseCallBackListener {
            override fun onSuccess() {
                payResult = "paid"
            }

            override fun onFailure(code: Int, msg: String) {
                payResult = "failure $code $msg"
            }
        })
        play { payResult != null }
        println("pay: $payResult")

        var unread: Int? = null
        // The count lambda assigns unread, which stays null until that lambda runs.
        sdk.getFeedBackUnReadNum { unread = it }
        play { unread != null }
        println("feedback unread: $unread")

        // The shadow queues every intent the game starts. Each nextStartedActivity below takes the
        // intent fired by the call just before it, and it prints null when that call started
        // nothing.
        val shadowGame = shadowOf(game)
        sdk.share(game, "wechat", "https://example.com/game", "content://example/share.png", "My game", "Come and play",
            object : CallBackListener<Any> {
                override fun onSuccess(data: Any?) {
                    println("share: success $data")
                }

                override fun onFailure(code: Int, msg: String) {
                    println("share: failure $code $msg")
                }
            })
        println("share: opened ${shadowGame.nextStartedActivity?.action}")
        sdk.userCenter(game)
        println("user centre: opened ${shadowGame.nextStartedActivity?.getStringExtra("url")}")
        sdk.updateApp(game, "https://example.com/game.apk")
        println("update: opened ${shadowGame.nextStartedActivity?.data}")

        sdk.exitApp(game, object : ExitCallBackListener {
            override fun onExitDialogSuccess() {
                println("exit: confirmed")
            }

            override fun onExitDialogCancel() {
                println("exit: cancelled")
            }

            override fun onNotExitDialog() {
                println("exit: no exit dialog")
            }
        })
        // The dialog is shown through work posted to the main looper, so play turns the looper
        // until Robolectric has recorded a dialog.
        play { ShadowAlertDialog.getLatestAlertDialog() != null }
        // The positive button click plays the player confirming the exit.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The condition is already true, so this turns the looper once. Work posted by the click
        // runs before the test ends.
        play { true }
    }

    /** Lets the game run: the main looper turns while network replies arrive, until done holds. */
    private fun play(done: () -> Boolean) {
        // The wait is limited to fifteen seconds of wall-clock time, because the replies come from
        // a real server on other threads.
        val end = System.currentTimeMillis() + 15_000
        do {
            // idle runs the tasks posted to the paused main looper so far, including coroutine
            // work dispatched to Dispatchers.Main.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The short sleep gives IO threads time to deliver a reply before the next turn.
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        println("(gave up waiting)")
    }
}
