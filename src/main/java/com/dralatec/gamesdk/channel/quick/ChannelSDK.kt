/*
 * Bridges the game SDK's Channel contract to QuickSDK. initChannel must run first: it loads the
 * channel ID from the manifest, and getChannelID throws until it has. init then registers every
 * Quick notifier once and starts Sdk. login, pay and exit store the caller's listener in a field,
 * and those notifiers later answer through it, so only the most recent caller of each is answered.
 * onStart and onResume calls that arrive before init are recorded and replayed afterwards. Role
 * reports are mapped to GameRoleInfo and cached.
 */
package com.dralatec.gamesdk.channel.quick

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log

import com.dralatec.gamesdk.common.utils_base.bean.DeviceInfo
import com.dralatec.gamesdk.common.utils_base.bean.GameRoleParams
import com.dralatec.gamesdk.common.utils_base.bean.PayParams
import com.dralatec.gamesdk.common.utils_base.interfaces.CallBackListener
import com.dralatec.gamesdk.common.utils_base.parse.channel.Channel
import com.dralatec.gamesdk.common.utils_base.utils.ContextUtils
import com.dralatec.gamesdk.common.utils_base.utils.KtUtils
import com.dralatec.gamesdk.common.utils_base.utils.LogUtils
import com.dralatec.gamesdk.common.utils_business.cache.BaseCache
import com.dralatec.gamesdk.common.utils_business.config.LoginType
import com.dralatec.gamesdk.common.utils_ui.ToastUtils
import com.dralatec.gamesdk.common.utils_ui.dialog.GameProgressDialog
import com.quicksdk.BaseCallBack
import com.quicksdk.Extend
import com.quicksdk.QuickSDK
import com.quicksdk.Sdk
import com.quicksdk.User
import com.quicksdk.entity.GameRoleInfo
import com.quicksdk.entity.UserInfo
import com.quicksdk.notifier.ExitNotifier
import com.quicksdk.notifier.InitNotifier
import com.quicksdk.notifier.LoginNotifier
import com.quicksdk.notifier.LogoutNotifier
import com.quicksdk.notifier.PayNotifier
import com.quicksdk.notifier.SwitchAccountNotifier

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Quick渠道SDK实现。
 *
 * 该类封装 QuickSDK 的初始化、登录、支付、退出代理等能力，
 * 通过 [Channel] 统一暴露给游戏 SDK 核心层调用。
 */
class ChannelSDK : Channel() {

    companion object {
        /**
         * Meta-data key that initChannel reads from the application element of the manifest.
         */
        private const val CHANNEL_META_DATA = "HHHY_QUICK_CHANNEL"
    }

    /**
     * Set when onStart or onResume arrives before sdkInit has run. sdkInit clears it and replays
     * onStart then onResume once, right after Sdk init.
     */
    @Volatile
    private var needCallLifecycle = false

    /**
     * Stays null until initChannel succeeds; afterwards it holds a trimmed, non-blank string.
     */
    private var configuredChannelID: String? = null
    private val TAG = this::class.java.simpleName
    /**
     * 0 until the first sdkInit call, then 1 for good. compareAndSet lets only one call register
     * notifiers and start Sdk, and the lifecycle methods read it to choose between forwarding and
     * deferring.
     */
    private val atomicInitReady = AtomicInteger(0)

    // region 缓存数据类，用于上报阶段缓存角色信息
    /**
     * 上报角色信息时缓存的数据（各项可能为空）。
     */
    internal data class CachedRoleData(
        val roleCreateTime: String = "",
        val vipLevel: String = "",
        val partyName: String = ""
    )

    /**
     * Replaced on every report of events 0 to 3 with values taken after defaults are applied, so
     * an empty VIP level is cached as "0" and an empty party name as "无".
     */
    internal var cachedRoleData = CachedRoleData()
    /**
     * Callbacks waiting for privacy consent. They are only touched inside runOnUiThread blocks, so
     * all access happens on the main thread.
     */
    private val privacyCallbacks = mutableListOf<() -> Unit>()
    internal var privacyAgreed = false
    internal var privacyShowing = false

    override fun getChannelID(): String = checkNotNull(configuredChannelID) {
        "Quick channel has not loaded $CHANNEL_META_DATA from AndroidManifest.xml"
    }

    /**
     * Always returns true; the outcome arrives through onAgree. After consent, later calls run
     * onAgree at once. Before consent, every call queues its callback, but only the first shows
     * Quick's privacy dialog. Agreement persists the choice and runs the whole queue in order.
     * Refusal drops the queue and finishes the activity.
     */
    override fun showPrivacyDialog(activity: Activity, onAgree: () -> Unit): Boolean {
        activity.runOnUiThread {
            if (privacyAgreed) {
                onAgree()
                return@runOnUiThread
            }
            privacyCallbacks.add(onAgree)
            if (!privacyShowing) {
                privacyShowing = true
                Sdk.getInstance().showPrivace(activity, object : BaseCallBack {
                    override fun onSuccess(vararg args: Any?) {
                        activity.runOnUiThread {
                            privacyAgreed = true
                            privacyShowing = false
                            BaseCache.setPrivateDialogAgree(true)
                            // The list is copied and cleared before any callback runs, so a
                            // callback that re-enters this method cannot change the list being
                            // iterated, and no callback runs twice.
                            val callbacks = privacyCallbacks.toList()
                            privacyCallbacks.clear()
                            callbacks.forEach { it() }
                        }
                    }

                    override fun onFailed(vararg args: Any?) {
                        activity.runOnUiThread {
                            privacyShowing = false
                            privacyCallbacks.clear()
                            // The queued callbacks are discarded and never run, and the host
                            // activity closes.
                            activity.finish()
                        }
                    }
                })
            }
        }
        return true
    }

    /**
     * Wraps any failure to read the application info in IllegalStateException. The meta-data value
     * must be a String: a value the manifest parses as a number fails the cast and ends in the
     * same exception.
     */
    override fun initChannel(context: Context) {
        val appInfo = try {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
        } catch (e: Exception) {
            throw IllegalStateException(
                "Cannot read $CHANNEL_META_DATA from AndroidManifest.xml",
                e
            )
        }
        // Blankness is checked before trimming, so "   " is rejected, and " quick01 " is stored as
        // "quick01".
        configuredChannelID = (appInfo.metaData?.get(CHANNEL_META_DATA) as? String)
            ?.takeIf { it.isNotBlank() }
            ?.trim()
            ?: throw IllegalStateException(
                "Quick requires a non-blank string: <meta-data android:name=\"$CHANNEL_META_DATA\" " +
                    "android:value=\"YOUR_CHANNEL\" /> inside AndroidManifest.xml <application>"
            )
        LogUtils.d(TAG, "Quick channel loaded: ${getChannelID()}")
    }
    // endregion

    // region 私有方法
    private var initCallBackListener: CallBackListener<HashMap<String, Any>>? = null
    private var isSwitchAccount = false
    /**
     * True from a login call until any login notifier callback fires; while true, further login
     * calls are ignored.
     */
    private var isShowLoginDialog = false
    /**
     * Set only by login, yet shared by the login, switch-account and logout notifiers, so all
     * three answer the last login caller.
     */
    private var authCallBackListener: CallBackListener<HashMap<String, Any>>? = null
    /**
     * All notifiers are registered before Sdk init, so callbacks raised during or right after init
     * already have a handler. Later calls return at once, keeping the first activity captured by
     * the exit notifier.
     */
    private fun sdkInit(activity: Activity) {
        if (!atomicInitReady.compareAndSet(0, 1)) return

        QuickSDK.getInstance().setInitNotifier(object : InitNotifier {
            override fun onSuccess() {
                Log.i(TAG, "quick init success")
                initOnSuccess(initCallBackListener)
            }

            override fun onFailed(message: String?, trace: String?) {
                Log.i(TAG, "quick init failure")
                initOnFail(message.orEmpty(), initCallBackListener)
            }
        })
        QuickSDK.getInstance().setLoginNotifier(object : LoginNotifier {
            override fun onSuccess(userInfo: UserInfo?) {
                isShowLoginDialog = false
                Log.i(TAG, "login success ${userInfo?.getUID()}")

                // Uses the "channel" extras entry when it is non-empty after trimming. Otherwise
                // it falls back to Extend's channelType as a string.
                val channelType = Extend.getInstance()
                    .getExtrasConfig("channel")?.trim()
                    ?.takeIf { it.isNotEmpty() }
                    ?: Extend.getInstance().channelType.toString()

                // If userInfo is null, the UID and token are sent as empty strings. The token is
                // placed under the PARAMS_OAUTH_URL key.
                val hashMap = hashMapOf<String, Any>(
                    "PARAMS_OAUTH_TYPE" to 100,
                    "PARAMS_OAUTH_LOGIN_TYPE" to LoginType.QUICK.type,
                    "PARAMS_OAUTH_UID" to (userInfo?.getUID() ?: ""),
                    "PARAMS_OAUTH_URL" to (userInfo?.getToken() ?: ""),
                    "PARAMS_CHANNEL_TYPE" to channelType
                )
                authCallBackListener?.onSuccess(hashMap)
            }

            override fun onFailed(message: String?, trace: String?) {
                isShowLoginDialog = false
                Log.i(TAG, "login failure $message $trace")
                loginOnFail(message.orEmpty(), authCallBackListener)
            }

            override fun onCancel() {
                isShowLoginDialog = false
                Log.i(TAG, "login cancel")
                loginOnCancel("login cancel", authCallBackListener)
            }
        })
        QuickSDK.getInstance().setSwitchAccountNotifier(object : SwitchAccountNotifier {
            override fun onSuccess(userInfo: UserInfo?) {
                switchAccountOnSuccess(authCallBackListener)
            }

            override fun onFailed(message: String?, trace: String?) {
                switchAccountOnFail(message.orEmpty(), authCallBackListener)
            }

            override fun onCancel() {
                switchAccountOnFail("switch account cancel", authCallBackListener)
            }
        })
        QuickSDK.getInstance().setLogoutNotifier(object : LogoutNotifier {
            override fun onSuccess() {
                logoutOnSuccess(authCallBackListener)
            }

            override fun onFailed(message: String?, trace: String?) {
                logoutOnFail(message.orEmpty(), authCallBackListener)
            }
        })
        QuickSDK.getInstance().setExitNotifier(object : ExitNotifier {
            override fun onSuccess() {
                // The listener is taken and cleared before it is invoked, so a repeated success
                // notification cannot answer the same exit twice.
                activity.runOnUiThread {
                    val callback = exitCallBackListener
                    exitCallBackListener = null
                    callback?.onSuccess(null)
                }
            }

            // A failed exit only releases the listener; the caller gets no callback.
            override fun onFailed(message: String?, trace: String?) {
                activity.runOnUiThread {
                    exitCallBackListener = null
                }
            }
        })
        // Answers whichever listener the last pay call stored: 1001 with Quick's message on
        // failure, 1002 on cancel. Success passes null.
        QuickSDK.getInstance().setPayNotifier(object : PayNotifier {
            override fun onSuccess(sdkOrderId: String?, cpOrderId: String?, extrasParams: String?) {
                payCallBackListener?.onSuccess(null)
            }

            override fun onFailed(cpOrderId: String?, message: String?, trace: String?) {
                payCallBackListener?.onFailure(1001, message.orEmpty())
            }

            override fun onCancel(cpOrderId: String?) {
                payCallBackListener?.onFailure(1002, "pay cancel")
            }
        })

        // Runs only after registration. Any onStart or onResume that came before init is replayed
        // here in that order, and only once, because the flag is cleared.
        Sdk.getInstance().init(activity)
        if (needCallLifecycle) {
            needCallLifecycle = false
            Sdk.getInstance().onStart(activity)
            Sdk.getInstance().onResume(activity)
        }
    }
    // endregion

    // region 暴露方法
    override fun init(
        context: Activity,
        initCallBackListener: CallBackListener<HashMap<String, Any>>
    ) {
        LogUtils.d(TAG, this::class.java.simpleName + " init")
        // Stored before sdkInit, so the init notifier finds this listener even if Quick reports
        // synchronously.
        this.initCallBackListener = initCallBackListener
        sdkInit(context)
    }

    override fun isOfficial(): Boolean = true

    /**
     * Only function types 251 and 252 are reported as supported; every other value gives false.
     */
    override fun isSupport(funcType: Int): Boolean =
        when (funcType) {
            251 -> true
            252 -> true
            else -> false
        }

    override fun login(
        context: Activity,
        loginCallBackListener: CallBackListener<HashMap<String, Any>>
    ) {
        // A second login while Quick's login is still pending is dropped, and the first listener
        // stays the one that gets answered.
        if (isShowLoginDialog) return
        isSwitchAccount = false
        isShowLoginDialog = true
        authCallBackListener = loginCallBackListener
        User.getInstance().login(context)
    }

    override fun switchAccount(
        context: Activity,
        changeAccountCallBackListener: CallBackListener<HashMap<String, Any>>
    ) {
        // Opens no Quick UI. It reports success at once to the listener stored by the last login,
        // and the listener passed here is not used.
        switchAccountOnSuccess(authCallBackListener)
    }

    override fun logout(
        context: Activity,
        logoutCallBackListener: CallBackListener<HashMap<String, Any>>
    ) {
        // Success is reported to the login listener before Quick is asked to log out. The
        // LogoutNotifier then reports Quick's own result to that same listener.
        logoutOnSuccess(authCallBackListener)
        User.getInstance().logout(context)
    }
    /**
     * Overwritten by every pay call, so only the latest order's listener hears the PayNotifier
     * result.
     */
    private var payCallBackListener: CallBackListener<HashMap<String, Any>>? = null
    override fun pay(
        context: Activity,
        params: PayParams,
        payCallBackListener: CallBackListener<HashMap<String, Any>>
    ) {
        isSwitchAccount = false
        this.payCallBackListener = payCallBackListener
        // The price is in yuan, and anything below one fen is rejected before any network work.
        // For example, 0.005 shows a toast and fails with 1001, while 0.01 continues.
        val payAmount = params.price // 充值的人民币金额(单位:元)
        if (payAmount < 0.01) {
            ToastUtils.showToast("金额不能低于1分钱")
            this.payCallBackListener?.onFailure(1001, "金额不能低于1分钱")
            return
        }
        val orderId: String = params.orderId
        val roleId: String = params.roleId
        val productName = params.productName
        val productDesc = params.productDesc
        val productId = params.productId

        // The progress dialog is shown before the coroutine starts. runPayFlow receives it, the
        // extracted order fields and this instance, and runs on the main dispatcher.
        val loadingDialog = GameProgressDialog(context)
        loadingDialog.show()
        GlobalScope.launch(Dispatchers.Main) {
            runPayFlow(
                loadingDialog, context, payCallBackListener, params, payAmount, orderId, roleId,
                productName, productId, productDesc, this@ChannelSDK
            )
        }
    }

    /**
     * Tells the core layer that this channel runs the exit flow itself through exit.
     */
    override val handlesAppExit: Boolean = true

    private var exitCallBackListener: CallBackListener<HashMap<String, Any>>? = null
    /**
     * Holds the channel's own confirmation dialog only while it is showing, so repeated exit calls
     * do not stack dialogs.
     */
    private var exitDialog: AlertDialog? = null

    override fun exit(
        context: Activity,
        exitCallBackListener: CallBackListener<HashMap<String, Any>>
    ) {
        // Everything runs on the UI thread. A call made while our dialog is visible is ignored,
        // and its listener is not stored.
        context.runOnUiThread {
            if (exitDialog?.isShowing == true) return@runOnUiThread
            isSwitchAccount = false
            this.exitCallBackListener = exitCallBackListener
            // If Quick shows its own exit dialog, the decision is left to Quick, and the
            // ExitNotifier answers the stored listener.
            if (QuickSDK.getInstance().isShowExitDialog) {
                Sdk.getInstance().exit(context)
            } else {
                // A local reference lets the dismiss listener check identity. The field is cleared
                // only if it still points to this dialog, so a newer dialog is never lost.
                var exitDialog: AlertDialog? = null
                // Takes the listener and clears it, then reports 1002, so the Cancel button and
                // the back press together can fail the exit only once.
                val rejectExit = {
                    val callback = this@ChannelSDK.exitCallBackListener
                    this@ChannelSDK.exitCallBackListener = null
                    callback?.onFailure(1002, "exit cancel")
                }
                exitDialog = AlertDialog.Builder(context)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定") { _, _ ->
                        Sdk.getInstance().exit(context)
                    }
                    .setNegativeButton("取消") { _, _ ->
                        rejectExit()
                    }
                    .setOnCancelListener {
                        rejectExit()
                    }
                    .create()
                exitDialog.setOnDismissListener {
                    if (this.exitDialog === exitDialog) {
                        this.exitDialog = null
                    }
                }
                this.exitDialog = exitDialog
                exitDialog.show()
            }
        }
    }


    override fun reportData(
        context: Activity,
        gameRoleParams: GameRoleParams
    ) {
        // A short summary that is repeated in every log line, so a single report can be followed
        // through the logs.
        val payloadSummary = "eventType=${gameRoleParams.eventType} roleId=${gameRoleParams.roleId} serverId=${gameRoleParams.serverId}"
        LogUtils.i("RoleReport", "Quick received $payloadSummary thread=${Thread.currentThread().name}")
        if (LogUtils.isDebug) {
            LogUtils.d("RoleReport", "Quick input=${KtUtils.GSONA.toJson(gameRoleParams)}")
        }

        // Events outside 0 to 3 are only logged; nothing is cached or sent for them.
        if (listOf(0, 1, 2, 3).contains(gameRoleParams.eventType).not()) {
            LogUtils.w(
                "RoleReport",
                "Quick dropped: unsupported event; expected 0=enter game, 1=create role, 2=level up; $payloadSummary"
            )
        }
        if (listOf(0, 1, 2, 3).contains(gameRoleParams.eventType)) {
            // Gender is always "男", and the friend list is always "无". The party ID reuses the
            // party name, and the profession ID and name both take roleType.
            val gameRoleInfo = GameRoleInfo().apply {
                // 玩家角色ID （必传）
                this.gameRoleID = gameRoleParams.roleId
                // 玩家角色名 （必传）
                this.gameRoleName = gameRoleParams.roleName
                // 服务器ID （必传）
                this.serverID = gameRoleParams.serverId
                // 服务器名
                this.serverName = gameRoleParams.serverName
                // 角色等级（角色升级必传）
                this.gameUserLevel = gameRoleParams.roleLevel
                // 性别 （必传）
                this.gameRoleGender = "男"
                // 角色战力 （必传）
                this.gameRolePower = gameRoleParams.rolePower
                // 元宝余额 无则传"0" 可能导致部分渠道报错
                this.gameBalance = gameRoleParams.roleMoney
                // vip等级 无则传"0" 可能导致部分渠道报错
                this.vipLevel = gameRoleParams.roleVipLevel.ifEmpty { "0" }
                // 角色创建时间
                this.roleCreateTime = gameRoleParams.roleCreateTime
                /*************************************************
                 *                独有属性，不同渠道可能用到
                 *
                 *   部分渠道某些字段必传，所以尽量传递，无数据传""或0
                 *************************************************/

                // 公会ID （创建角色必传）
                this.partyId = gameRoleParams.rolePartyName
                // 公会名 （创建角色必传）
                this.partyName = gameRoleParams.rolePartyName.ifEmpty { "无" }
                // 公会角色ID （创建角色必传）
                this.partyRoleId = gameRoleParams.roleId
                // 公会角色名称 （创建角色必传）
                this.partyRoleName = gameRoleParams.roleName
                // 玩家职业ID        （必传，无可传""）
                this.professionId = gameRoleParams.roleType
                // 玩家职业名称      （必传，无可传或""）
                this.profession = gameRoleParams.roleType
                // 角色拥有的好友列表 "无则传无" 可能导致部分渠道报错
                this.friendlist = "无"
            }
            // The cache takes the mapped values, so defaults such as "0" and "无" are what gets
            // stored.
            cachedRoleData = CachedRoleData(
                roleCreateTime = gameRoleInfo.roleCreateTime,
                vipLevel = gameRoleInfo.vipLevel,
                partyName = gameRoleInfo.partyName
            )
            if (LogUtils.isDebug) {
                LogUtils.d("RoleReport", "Quick mapped GameRoleInfo=${KtUtils.GSONA.toJson(gameRoleInfo)}")
                LogUtils.d("RoleReport", "Quick cachedRoleData=${KtUtils.GSONA.toJson(cachedRoleData)}")
            }

            // Event 3 ends here, after refreshing the cache; Quick receives nothing.
            if (gameRoleParams.eventType == 3) {
                LogUtils.i("RoleReport", "Quick skipped SDK upload: event 3 only updates role cache; $payloadSummary")
                return
            }
            // Only event 1 is sent as a role creation. Events 0 and 2 are sent with the flag set
            // to false.
            val creating = gameRoleParams.eventType == 1

            try {
                LogUtils.i("RoleReport", "Quick calling setGameRoleInfo createRole=$creating $payloadSummary")
                User.getInstance().setGameRoleInfo(context, gameRoleInfo, creating)
                LogUtils.i("RoleReport", "Quick setGameRoleInfo returned; server receipt unconfirmed; $payloadSummary")
            } catch (e: Exception) {
                LogUtils.e("RoleReport", "Quick setGameRoleInfo threw; $payloadSummary\n${e.stackTraceToString()}")
                // The exception is logged and then rethrown, so the caller still sees Quick's
                // failure.
                throw e
            }
        }
    }

    /**
     * The callback receives the Android ID first and Quick's device ID second. If Quick's lookup
     * throws, the callback runs from onFailure with an empty second ID.
     */
    override fun getDeviceInfo(
        activity: Activity,
        callBack: (deviceInfo: DeviceInfo) -> Unit
    ) {
        kotlin.runCatching {
            val deviceId = Extend.getInstance().getDeviceID(activity)
            val androidId = ContextUtils.getAndroidId()
            DeviceInfo(
                androidId,
                deviceId
            )
        }.onSuccess(callBack).onFailure {
            val androidId = ContextUtils.getAndroidId()
            callBack(
                DeviceInfo(
                    androidId,
                    ""
                )
            )
        }
    }
    // endregion

    // region 生命周期管理
    override fun onCreate(context: Activity, savedInstanceState: Bundle?) {
        // Unlike onStart and onResume, this is forwarded to Sdk immediately, even before sdkInit
        // has run.
        super.onCreate(context, savedInstanceState)
        Log.i(TAG, "quick onCreate ${context::class.java.simpleName}")
        Sdk.getInstance().onCreate(context)
    }

    override fun onStart(context: Activity) {
        super.onStart(context)
        Log.i(TAG, "quick onStart ${context::class.java.simpleName}")
        // Before init, the call is only recorded in needCallLifecycle, and sdkInit replays it.
        if (atomicInitReady.get() == 1) {
            Sdk.getInstance().onStart(context)
        } else {
            needCallLifecycle = true
        }
    }

    /**
     * Same deferral as onStart. Both only set the one flag, so the replay always calls onStart
     * then onResume, whichever came first.
     */
    override fun onResume(context: Activity) {
        super.onResume(context)
        Log.i(TAG, "quick onResume ${context::class.java.simpleName}")
        if (atomicInitReady.get() == 1) {
            Sdk.getInstance().onResume(context)
        } else {
            needCallLifecycle = true
        }
    }

    override fun onPause(context: Activity) {
        super.onPause(context)
        // Pause, stop, destroy, restart, new-intent and activity-result calls go to Sdk whether or
        // not init has run.
        Sdk.getInstance().onPause(context)
    }

    override fun onStop(context: Activity) {
        super.onStop(context)
        Sdk.getInstance().onStop(context)
    }

    override fun onDestroy(context: Activity) {
        super.onDestroy(context)
        Sdk.getInstance().onDestroy(context)
    }

    override fun onRestart(context: Activity) {
        super.onRestart(context)
        Sdk.getInstance().onRestart(context)
    }

    override fun onNewIntent(context: Activity, intent: Intent) {
        super.onNewIntent(context, intent)
        Sdk.getInstance().onNewIntent(intent)
    }

    override fun onActivityResult(context: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(context, requestCode, resultCode, data)
        Sdk.getInstance().onActivityResult(context, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        context: Activity,
        requestCode: Int,
        permissions: Array<out String>?,
        grantResults: IntArray?
    ) {
        // Permission results stop at the base class; Quick is not notified.
        super.onRequestPermissionsResult(context, requestCode, permissions, grantResults)
    }
    // endregion
}
