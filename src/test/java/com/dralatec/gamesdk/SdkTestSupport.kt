package com.dralatec.gamesdk

import android.app.Activity
import android.os.Looper
import com.dralatec.gamesdk.api.SDKAPI
import com.dralatec.gamesdk.api.listener.AccountCallBackListener
import com.dralatec.gamesdk.api.listener.InitCallBackListener
import com.dralatec.gamesdk.module.account.bean.AccountCallBackBean
import com.dralatec.gamesdk.module.init.InitManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Shared set-up: one backend stand-in for the run, a game activity, and SDKAPI brought to the
 * state a game reaches after onCreate and init. The channel and SDKAPI outlive a test, while the
 * preferences do not, so every test runs init again; Quick answers only the first init in the run,
 * whose outcome is kept in initResult.
 */
object SdkTestSupport {
    val server: String by lazy { "http://127.0.0.1:" + SdkServer.start(0).address.port }
    var initResult: String? = null
    val events = mutableListOf<AccountCallBackBean>()

    fun game(): Activity {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The SDK keeps the first application it saw; each test's is new.
        InitManager.getInstance().initApplication(activity.application, activity)
        SDKAPI.instance.setServerAddress(server)
        SDKAPI.instance.onCreate(activity, null)
        events.clear()
        SDKAPI.instance.init(activity, "game1", "key1", object : AccountCallBackListener {
            override fun onAccountEventCallBack(bean: AccountCallBackBean) {
                events.add(bean)
            }
        }, object : InitCallBackListener {
            override fun onSuccess() {
                initResult = "success"
            }

            override fun onFailure(code: Int, msg: String) {
                initResult = "failure $code $msg"
            }
        })
        await { initResult != null }
        return activity
    }

    fun loggedIn(): Activity = game().also {
        SDKAPI.instance.login(it)
        await { events.any { e -> e.event == 1003 } }
        events.clear()
    }

    /** Runs the main looper until the condition holds, while network threads do their work. */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Posts a form to the backend stand-in; returns the reply body and what it printed. */
    fun post(path: String, form: String): Pair<String, String> {
        val out = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(out, true, "UTF-8"))
        try {
            val connection = URL(server + path).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use { it.write(form.toByteArray()) }
            return connection.inputStream.use { String(it.readBytes()) } to out.toString("UTF-8")
        } finally {
            System.setOut(stdout)
        }
    }
}
