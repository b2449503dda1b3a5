/*
 * The example game's Activity: what a game does with the SDK when it starts. It points the SDK at
 * the backend given in the sdk.server system property, asks for privacy consent, then inits with
 * its game id and key and logs in once init succeeds.
 */
package com.dralatec.gamesdk.example

import android.app.Activity
import android.os.Bundle
import com.dralatec.gamesdk.api.SDKAPI
import com.dralatec.gamesdk.api.listener.AccountCallBackListener
import com.dralatec.gamesdk.api.listener.InitCallBackListener
import com.dralatec.gamesdk.api.listener.PrivacyCallBackListener
import com.dralatec.gamesdk.module.account.bean.AccountCallBackBean

class ExampleGameActivity : Activity() {

    private val sdk = SDKAPI.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sdk.setServerAddress(System.getProperty("sdk.server", "http://127.0.0.1:8765"))
        sdk.onCreate(this, savedInstanceState)
        sdk.showPrivacyDialog(this, object : PrivacyCallBackListener {
            override fun onAgree() {
                println("privacy: agreed")
                sdk.init(this@ExampleGameActivity, "demo_game", "demo_key", accountListener, initListener)
            }
        })
    }

    private val accountListener = object : AccountCallBackListener {
        override fun onAccountEventCallBack(bean: AccountCallBackBean) {
            println("account: event ${bean.event} code ${bean.errorCode} ${bean.msg} uid ${bean.account?.uid} token ${bean.account?.token}")
        }
    }

    private val initListener = object : InitCallBackListener {
        override fun onSuccess() {
            println("init: success")
            sdk.login(this@ExampleGameActivity)
        }

        override fun onFailure(code: Int, msg: String) {
            println("init: failure $code $msg")
        }
    }

    override fun onStart() {
        super.onStart()
        sdk.onStart(this)
    }

    override fun onResume() {
        super.onResume()
        sdk.onResume(this)
    }

    override fun onPause() {
        sdk.onPause(this)
        super.onPause()
    }

    override fun onStop() {
        sdk.onStop(this)
        super.onStop()
    }

    override fun onDestroy() {
        sdk.onDestroy(this)
        super.onDestroy()
    }
}
