/*
 * Provides one entry object through which a game drives account, payment, reporting, sharing, exit
 * and lifecycle features. Most of this work is forwarded to a Project, which is fetched from
 * ProjectManager and cached in the project field. The project is resolved by getProject, first
 * reached through preInit from onCreate or init, or directly from showPrivacyDialog; until then
 * every call guarded by project?. does nothing. Before each user-facing action, initConfig re-runs
 * InitManager's application setup. Account events come back from the project through
 * sdkAccountCallBackListener, the event helpers translate them into outward codes, and they reach
 * the AccountCallBackListener that init stored.
 */
package com.dralatec.gamesdk.api

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.dralatec.gamesdk.api.listener.AccountCallBackListener
import com.dralatec.gamesdk.api.listener.ExitCallBackListener
import com.dralatec.gamesdk.api.listener.InitCallBackListener
import com.dralatec.gamesdk.api.listener.PrivacyCallBackListener
import com.dralatec.gamesdk.api.listener.PurchaseCallBackListener
import com.dralatec.gamesdk.common.utils_base.bean.DeviceInfo
import com.dralatec.gamesdk.common.utils_base.bean.GameRoleParams
import com.dralatec.gamesdk.common.utils_base.bean.LoginBean
import com.dralatec.gamesdk.common.utils_base.bean.PayParams
import com.dralatec.gamesdk.common.utils_base.interfaces.CallBackListener
import com.dralatec.gamesdk.common.utils_base.parse.channel.ChannelManager
import com.dralatec.gamesdk.common.utils_base.parse.project.Project
import com.dralatec.gamesdk.common.utils_base.parse.project.ProjectManager
import com.dralatec.gamesdk.common.utils_base.utils.KtUtils
import com.dralatec.gamesdk.common.utils_base.utils.LogUtils
import com.dralatec.gamesdk.common.utils_base.utils.OpenUtils
import com.dralatec.gamesdk.common.utils_business.cache.BaseCache
import com.dralatec.gamesdk.common.utils_business.cache.SharePreferencesCache
import com.dralatec.gamesdk.common.utils_business.config.KeyConfig
import com.dralatec.gamesdk.common.utils_business.config.UrlConfig
import com.dralatec.gamesdk.common.utils_ui.ToastUtils
import com.dralatec.gamesdk.common.utils_ui.activity.WebOActivity
import com.dralatec.gamesdk.common.utils_ui.dialog.PrivacyDialog
import com.dralatec.gamesdk.invoke.plugin.TapPluginApi
import com.dralatec.gamesdk.module.account.AccountManager
import com.dralatec.gamesdk.module.account.bean.AccountCallBackBean
import com.dralatec.gamesdk.module.init.InitManager
import com.hhhygame.JNISecurity
import com.meituan.android.walle.WalleChannelReader
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/***
 * SDK 入口类
 */
class SDKAPI private constructor() {

    private val TAG: String = SDKAPI::class.java.simpleName
    val version: String
        //获取SDK版本
        get() = "2.0.0"
    /**
     * Both isLogin and userToken read AccountManager on every access, so they reflect the current
     * account state rather than a stored snapshot.
     */
    val isLogin: Boolean
        get() = AccountManager.getInstance().loginState
    val userToken: String
        get() = AccountManager.getInstance().userToken
    /**
     * Null until getProject resolves a project; this class never sets it back to null, so the
     * first project found stays for the life of the singleton.
     */
    private var project: Project? = null
    /**
     * Guards preInit: 0 means the one-time setup has not run, and 1 means a caller has claimed it;
     * compareAndSet lets only the first caller through, even across threads.
     */
    private val atomicPreInitReady = AtomicInteger(0)

    /**
     * 查询是否是官服
     */
    val isOfficial: Boolean
        get() = project?.isOfficial ?: false

    /***
     * 查询渠道id
     * @param activity 上下文
     */
    fun getChannelId(activity: Activity): String {
        // Returns an empty string while no project is resolved; init writes this value into
        // BaseCache under CHANNEL_ID.
        return project?.getChannelID(activity) ?: ""
    }

    /***
     * 获取设备信息
     */
    fun getDeviceInfo(activity: Activity, callBack: ((DeviceInfo) -> Unit)) {
        // While no project is resolved, the callback is never invoked.
        project?.getDeviceInfo(activity, deviceInfoListener(callBack))
    }

    /***
     * 设置debug模式
     * @param isDebug true 为开启debug，false为关闭debug
     */
    fun setDebug(isDebug: Boolean) {
        LogUtils.debugLogModel = isDebug
    }

    /***
     * 服务器地址设置
     * @param domain 服务器域名或ip地址
     * @param path 路径
     */
    @JvmOverloads
    fun setServerAddress(domain: String, path: String = "") {
        // Because of @JvmOverloads, Java callers also get a one-argument form that uses the
        // default path.
        UrlConfig.getInstance()
            .setCustomServer(domain, path)
    }

    /***
     * SDK生命周期调用方法 onActivityResult
     * @param activity 上下文
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 返回数据
     */
    fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        project?.onActivityResult(activity, requestCode, resultCode, data)
    }

    /***
     * SDK生命周期调用方法 onCreate
     * @param activity 上下文
     * @param savedInstanceState 保存的实例状态
     */
    fun onCreate(activity: Activity, savedInstanceState: Bundle?) {
        // preInit must run first so that project is resolved before delegating; the other
        // lifecycle methods do not call it, so they are no-ops until onCreate or init has run.
        this.preInit(activity)
        project?.onCreate(activity, savedInstanceState)
    }

    /***
     * SDK生命周期调用方法 onDestroy
     * @param activity 上下文
     */
    fun onDestroy(activity: Activity) {
        project?.onDestroy(activity)
    }

    /***
     * SDK生命周期调用方法 onNewIntent
     * @param activity 上下文
     * @param intent 请求Intent
     */
    fun onNewIntent(activity: Activity, intent: Intent?) {
        project?.onNewIntent(activity, intent)
    }

    /***
     * SDK生命周期调用方法 onRequestPermissionsResult
     * @param activity 上下文
     * @param requestCode 请求码
     * @param permissions 权限 String 类型数组
     * @param grantResults 允许结果数组
     */
    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray?
    ) {
        project?.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
    }

    /***
     * SDK生命周期调用方法 onRestart
     * @param activity 上下文
     */
    fun onRestart(activity: Activity) {
        project?.onRestart(activity)
    }

    /***
     * SDK生命周期调用方法 onPause
     * @param activity 上下文
     */
    fun onPause(activity: Activity) {
        project?.onPause(activity)
    }

    /***
     * SDK生命周期调用方法 onResume
     * @param activity 上下文
     */
    fun onResume(activity: Activity) {
        project?.onResume(activity)
    }

    /***
     * SDK生命周期调用方法 onStart
     * @param activity 上下文
     */
    fun onStart(activity: Activity) {
        project?.onStart(activity)
    }

    /***
     * SDK生命周期调用方法 onStop
     * @param activity 上下文
     */
    fun onStop(activity: Activity) {
        project?.onStop(activity)
    }

    /***
     * SDK 隐私政策弹框
     * @param activity 上下文
     * @param callBackListener 点击事件监听器
     */
    fun showPrivacyDialog(
        activity: Activity,
        callBackListener: PrivacyCallBackListener
    ) {
        // Forwards to the full overload with empty custom agreement and policy texts.
        showPrivacyDialog(activity, "", "", callBackListener)
    }

    /***
     * SDK 隐私政策弹框
     * @param activity 上下文
     * @param userAgreement 自定义用户协议
     * @param privacyPolicy 自定义隐私政策
     * @param callBackListener 点击事件监听器
     */
    fun showPrivacyDialog(
        activity: Activity,
        userAgreement: String,
        privacyPolicy: String,
        callBackListener: PrivacyCallBackListener
    ) {
        // getProject also runs initConfig and resolves the project if preInit has not done so yet.
        val project: Project? = getProject(activity)
        // If the project shows its own dialog and returns true, the listener is called only from
        // the project's callback, and the custom texts are not stored.
        val handled = project?.showPrivacyDialog(activity) {
            callBackListener.onAgree()
        } ?: false
        if (handled) {
            return
        }
        // When consent is already recorded, no dialog appears; the texts are stored and onAgree
        // fires at once, inside this call.
        if (BaseCache.isPrivateDialogAgree) {
            SharePreferencesCache.putString("userAgreement", userAgreement)
            SharePreferencesCache.putString("privacyPolicy", privacyPolicy)
            callBackListener.onAgree()
            return
        }
        // The lambda runs on agreement only; it persists both texts before calling onAgree.
        val mPrivacyDialog = PrivacyDialog(activity, userAgreement, privacyPolicy) {
            SharePreferencesCache.putString(
                "userAgreement",
                userAgreement
            )
            SharePreferencesCache.putString(
                "privacyPolicy",
                privacyPolicy
            )
            callBackListener.onAgree()
        }
        mPrivacyDialog.show()
    }

    /***
     * SDK 初始化
     * @param activity 上下文
     * @param gameId 官方申请的游戏id
     * @param gameKey 官方申请的游戏key
     * @param accountCallBackListener 账号相关回调
     * @param initCallBackListener 初始化回调接口
     */
    fun init(
        activity: Activity, gameId: String, gameKey: String,
        accountCallBackListener: AccountCallBackListener,
        initCallBackListener: InitCallBackListener
    ) {
        // TextUtils.isEmpty treats both null and "" as empty; on failure the method returns after
        // the toast without calling initCallBackListener.
        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(gameKey)) {
            ToastUtils.showToast("gameId 或 gameKey 不能为空")
            return
        }
        preInit(activity)
        LogUtils.d("读取渠道号：" + getChannelId(activity))
        BaseCache.getInstance()
            .put(
                KeyConfig.CHANNEL_ID,
                getChannelId(
                    activity
                )
            )
        // The game's listener is stored and the bridge is registered on the project before
        // project.init runs, so account events raised during init are already routed.
        mAccountCallBackListener = accountCallBackListener
        project?.setAccountCallBackListener(sdkAccountCallBackListener)
        // Init results reach the game's InitCallBackListener only through the wrapper built by
        // initListener.
        project?.init(activity, gameId, gameKey, initListener(initCallBackListener))
    }

    /**
     * 登录
     */
    fun login(activity: Activity) {
        var handled = false
        initConfig(activity)
        // With a cached login and a non-empty token, the game receives a login-success event built
        // from stored data (status 1000, mapped to event 1003 by loginEventCallBack), and the
        // channel login is skipped.
        if (isLogin && userToken.isNotEmpty()) {
            val accountManager = AccountManager.getInstance()
            val userId = BaseCache.getInstance().userId
            // Takes the stored login info for the cached user id with the current token applied
            // through copy; if none is stored, a new LoginBean is built from the token and user
            // id.
            val loginBean = accountManager.getLoginInfoByUid(userId)?.copy(userToken) ?: LoginBean(userToken, 1, userId)
            loginEventCallBack(1000, loginBean, "登录成功")
            handled = true
        }
        if (!handled) {
            project?.login(activity)
        }
    }

    /**
     * 注销
     */
    fun logout(activity: Activity) {
        initConfig(activity)
        project?.logout(activity)
    }

    /**
     * 切换账号
     */
    fun switchAccount(activity: Activity) {
        initConfig(activity)
        project?.switchAccount(activity)
    }

    /***
     * 支付接口
     * @param activity 上下文
     * @param params 必传字段，具体参考PayParams
     * @param purchaseCallBackListener 回调处理
     */
    fun pay(activity: Activity, params: PayParams, purchaseCallBackListener: PurchaseCallBackListener) {
        val price = params.price
        // Prices under one cent, such as 0.005, are rejected: the listener gets code 1001 and
        // project.pay is never called.
        if (price < 0.01) {
            ToastUtils.showToast( "金额不能低于1分钱")
            purchaseCallBackListener.onFailure(1001, "金额不能低于1分钱")
            return
        }
        // A zero or negative quantity fails the same way, with code 1001.
        if (params.num <= 0) {
            ToastUtils.showToast("数量不正确")
            purchaseCallBackListener.onFailure(1001, "数量不正确")
            return
        }
        // Rounds to whole cents. For example, 9.996 gives round(999.6) = 1000, then 10.0, and
        // 0.014 gives 1, then 0.01. The rounded value is written back into the caller's params
        // object.
        val priceInCents = Math.round(price * 100)
        params.price = priceInCents / 100.0
        // Removes every percent sign and ampersand from the name and description, so "Gold%Pack&1"
        // becomes "GoldPack1"; the caller's params are changed in place.
        params.productName = params.productName.replace("%", "").replace("&", "")
        params.productDesc = params.productDesc.replace("%", "").replace("&", "")
        initConfig(activity)
        // Runs only after both checks and the normalization above; the purchase outcome reaches
        // the listener through the wrapper built by payCallBack.
        project?.pay(activity, params, payCallBack(purchaseCallBackListener))
    }

    /***
     * 数据上报接口
     * @param activity 上下文
     * @param gameRoleParams 必传字段，具体参考 GameRoleParams
     */
    fun reportData(activity: Activity, gameRoleParams: GameRoleParams) {
        // Logged before any check, so every call appears in the log even when it is dropped below.
        LogUtils.i(
            "RoleReport",
            "SDKAPI received eventType=${gameRoleParams.eventType} roleId=${gameRoleParams.roleId} serverId=${gameRoleParams.serverId} loginState=${AccountManager.getInstance().loginState} project=${project?.javaClass?.name}"
        )
        // The full JSON dump of the parameters is written only when debug logging is on.
        if (LogUtils.isDebug) {
            LogUtils.d(
                "RoleReport",
                "SDKAPI params=${KtUtils.GSONA.toJson(gameRoleParams)}"
            )
        }
        when {
            // Without a login, the report is discarded with a toast and nothing is cached.
            !AccountManager.getInstance().loginState -> {
                LogUtils.w(
                    "RoleReport",
                    "SDKAPI dropped: not logged in; eventType=${gameRoleParams.eventType} roleId=${gameRoleParams.roleId}"
                )
                ToastUtils.showToast("请先登录")
                return
            }
        }
        // Role and server fields are cached before the project check, so they are stored even when
        // the report is then dropped because project is null.
        SharePreferencesCache.putString(
            "roleId",
            gameRoleParams.roleId
        )
        SharePreferencesCache.putString(
            "roleName",
            gameRoleParams.roleName
        )
        SharePreferencesCache.putString(
            "serverId",
            gameRoleParams.serverId
        )
        SharePreferencesCache.putString(
            "serverName",
            gameRoleParams.serverName
        )
        if (project == null) {
            LogUtils.w(
                "RoleReport",
                "SDKAPI dropped: project is null; eventType=${gameRoleParams.eventType} roleId=${gameRoleParams.roleId}"
            )
            return
        }
        project?.reportData(activity, gameRoleParams)
    }

    /***
     * 分享
     * @param activity 上下文
     * @param shareType 分享类型，不能为空
     * @param url 分享连接
     * @param image 图片，不能为空
     * @param title 标题
     * @param content 文案
     * @param callback 回调
     */
    fun share(
        activity: Activity,
        shareType: String,
        url: String,
        image: String,
        title: String,
        content: String,
        callback: CallBackListener<Any>
    ) {
        initConfig(activity)
        // Sharing requires that InitManager has finished init; this path returns with a toast and
        // does not call the callback, unlike the field checks below.
        if (!InitManager.getInstance().initState) {
            ToastUtils.showToast("请先初始化")
            return
        }
        if (shareType.isEmpty()) {
            callback.onFailure(1001, "shareType不能为空")
            return
        }
        if (image.isEmpty()) {
            callback.onFailure(1001, "image不能为空")
            return
        }
        // Sharing goes straight to AccountManager rather than through the project.
        AccountManager.getInstance()
            .share(activity, shareType, url, image, title, content, callback)
    }

    /***
     * 用户中心
     * @param activity 上下文
     */
    fun userCenter(activity: Activity) {
        initConfig(activity)
        // Outside official builds, the call does nothing: no user center and no toast.
        if (isOfficial) {
            if (isLogin && userToken.isNotEmpty()) {
                AccountManager.getInstance().userCenter(activity)
            } else {
                ToastUtils.showToast("请先登录")
            }
        }
    }

    /***
     * 反馈
     * @param activity 上下文
     * @param accountId 账号id
     */
    fun feedBack(activity: Activity, accountId: String) {
        initConfig(activity)
        // The account id is persisted before the one-argument feedBack runs, and that method still
        // requires a login.
        SharePreferencesCache.putString("accountId", accountId)
        feedBack(activity)
    }

    /***
     * 查询是否支持多账号切换
     * @param activity 上下文
     * @return false 为不支持，true 为支持
     */
    fun isSupportSwitchAccount(activity: Activity): Boolean {
        initConfig(activity)
        // Returns false when no project is resolved.
        return project?.isSupportSwitchAccount(activity) ?: false
    }

    /***
     * 退出游戏
     * @param activity 上下文
     * @param exitCallBackListener ExitCallBackListener 实例
     */
    fun exitApp(activity: Activity, exitCallBackListener: ExitCallBackListener) {
        initConfig(activity)
        // The project reports the outcome: failures are routed by code, and success may end the
        // process.
        project?.exit(activity, object : CallBackListener<HashMap<String?, Any?>> {
            override fun onFailure(code: Int, msg: String) {
                when (code) {
                    1002 -> exitCallBackListener.onExitDialogCancel() // 用户取消
                    // Code 1005 hands the exit to AccountManager with retry and fallback handlers;
                    // any code other than 1002 or 1005 reports onNotExitDialog.
                    1005 -> {
                        AccountManager.getInstance().exit(
                            activity,
                            exitDialogRetry(exitCallBackListener),
                            exitDialogFallback(exitCallBackListener, this@SDKAPI, activity)
                        )
                    }
                    else -> exitCallBackListener.onNotExitDialog()
                }
            }

            // The listener is notified first; exitProcess follows right after unless a resolved
            // project reports through getHandlesAppExit that it ends the app itself.
            override fun onSuccess(map: HashMap<String?, Any?>?) {
                exitCallBackListener.onExitDialogSuccess()
                // 渠道未自行处理退出时，由SDK结束进程
                if (project == null || !project!!.getHandlesAppExit()) {
                    exitProcess(activity)
                }
            }
        })
    }

    /***
     * 退出应用
     * @param activity 上下文
     */
    fun exitProcess(activity: Activity) {
        KtUtils.exitProcess(activity)
    }

    /***
     * 客服
     * @param activity 上下文
     */
    fun feedBack(activity: Activity) {
        initConfig(activity)
        if (isLogin && userToken.isNotEmpty()) {
            // The channel id is stored before the page opens; the page URL comes from the server
            // config and is an empty string when that config or field is missing.
            SharePreferencesCache.putString("channel", getChannelId(activity))
            val customerUrl =
                UrlConfig.getInstance().configBean?.user_customer_url.orEmpty()
            WebOActivity.startActivity(activity, customerUrl)
        } else {
            ToastUtils.showToast("请先登录")
        }
    }

    /***
     * 更新地址
     * @param activity 上下文
     * @param url 更新包地址
     */
    fun updateApp(activity: Activity, url: String) {
        // Only when the cached channel id equals "taptap" does the update go through the TapTap
        // plugin; every other channel opens the given url through OpenUtils.
        if (BaseCache.getInstance().channelId == "taptap") {
            TapPluginApi.getInstance().update(activity, updateCallBack(activity, url))
        } else {
            OpenUtils.openChannel(activity, url)
        }
    }

    /***
     * 查询客服未读消息数，未登录时回调0
     * @param callBack 未读数回调
     */
    fun getFeedBackUnReadNum(callBack: ((Int) -> Unit) = {}) {
        // When logged out or the token is empty, the callback gets 0 synchronously on the caller's
        // thread; otherwise the fetch runs in a GlobalScope coroutine on the main dispatcher that
        // is not tied to any lifecycle.
        when (isLogin && userToken.isNotEmpty()) {
            true -> GlobalScope.launch(Dispatchers.Main) { fetchFeedBackUnReadNum(callBack, this@SDKAPI) }
            false -> callBack(0)
        }
    }

    /***
     * 当前渠道是否为quick渠道
     * @param activity 上下文
     */
    fun isQuickSpecial(activity: Activity): Boolean {
        initConfig(activity)
        // Any null in this chain yields a null class name, which compares unequal, so the result
        // is false.
        val className = ChannelManager.getInstance()?.getChannel()?.channelBean?.class_name
        return "com.dralatec.gamesdk.channel.quick.ChannelSDK" == className
    }

    /**
     * Runs on every call rather than once, passing both the Application and the application
     * context to InitManager.
     */
    private fun initConfig(activity: Activity) {
        InitManager.getInstance()
            .initApplication(activity.application, activity.applicationContext)
    }

    private fun preInit(activity: Activity) {
        if (!atomicPreInitReady.compareAndSet(0, 1)) {
            return
        }
        JNISecurity.initInApplication(activity.applicationContext)
        // runCatching keeps a missing or unreadable Walle channel block from aborting preInit;
        // this step can only turn debug on, never off.
        runCatching {
            val debugStr = WalleChannelReader.get(activity.applicationContext, "debug")
            if ("true" == debugStr) {
                setDebug(true)
            }
        }
        project = getProject(activity)
    }

    /**
     * Keeps the first non-null project and returns it on later calls without asking ProjectManager
     * again; a null result is retried on the next call.
     */
    private fun getProject(activity: Activity): Project? {
        initConfig(activity)
        if (project == null) {
            project = ProjectManager.getInstance()?.getProject("project")
        }
        return project
    }

    /**
     * Set by init; until then, accountCallBack drops every event.
     */
    private var mAccountCallBackListener: AccountCallBackListener? = null
    /**
     * Packs the outward event code, status code, message and login info into one
     * AccountCallBackBean for the game's listener.
     */
    private fun accountCallBack(type: Int, statusCode: Int, msg: String, loginInfo: LoginBean?) {
        val mAccountEvent = AccountCallBackBean().apply {
            this.event = type
            this.errorCode = statusCode
            this.msg = msg
            this.account = loginInfo
        }
        mAccountCallBackListener?.onAccountEventCallBack(mAccountEvent)
    }

    /**
     * Translates project account events: 100 (login), 101 (switch) and 102 (logout) go to their
     * mapping helpers with the project's status code, and 104 is forwarded as event 1031 with
     * status 1000, whatever code came in. Other event values, and data that is not an
     * AccountCallBackBean, are ignored.
     */
    private val sdkAccountCallBackListener: CallBackListener<Any> = object :
        CallBackListener<Any> {
        override fun onSuccess(data: Any?) {
            if (data is AccountCallBackBean) {
                val event = data.event
                val statusCode = data.errorCode
                val loginInfo = data.account
                val msg = data.msg
                when (event) {
                    100 -> loginEventCallBack(statusCode, loginInfo, msg)
                    101 -> switchEventCallBack(statusCode, loginInfo, msg)
                    102 -> logoutEventCallBack(statusCode, msg)
                    104 -> accountCallBack(
                        1031,
                        1000,
                        msg,
                        loginInfo
                    )
                }
            }
        }

        override fun onFailure(code: Int, msg: String) {
        }
    }

    /**
     * 渠道账号登录回调
     */
    private fun loginEventCallBack(code: Int, loginInfo: LoginBean?, msg: String) {
        // Status 1000 sends event 1003 with the login info, 1002 sends 1005, and any other status,
        // say 1001, sends 1004; the last two drop the login info.
        when (code) {
            1000 -> accountCallBack(1003, code, msg, loginInfo)
            1002 -> accountCallBack(1005, code, msg, null)
            else -> accountCallBack(1004, code, msg, null)
        }

    }

    /**
     * 切换账号回调
     */
    private fun switchEventCallBack(code: Int, loginInfo: LoginBean?, msg: String) {
        // Switching follows the same pattern: 1000 gives 1006 with the login info, 1002 gives
        // 1008, and any other status gives 1007 without it.
        when (code) {
            1000 -> accountCallBack(
                1006,
                code,
                msg,
                loginInfo
            )

            1002 -> accountCallBack(1008, code, msg, null)
            else -> accountCallBack(1007, code, msg, null)
        }
    }

    /**
     * 注销回调
     */
    private fun logoutEventCallBack(code: Int, msg: String) {
        // Logout has only two outcomes: 1000 gives 1009 and anything else gives 1010; no login
        // info is passed in either case.
        when (code) {
            1000 -> accountCallBack(1009, code, msg, null)
            else -> accountCallBack(1010, code, msg, null)
        }
    }

    /**
     * instance is created on first access; the SYNCHRONIZED lazy yields exactly one SDKAPI across
     * threads, and the private constructor prevents any other.
     */
    companion object {

        /***
         * 获取入口实例
         */
        @JvmStatic
        val instance: SDKAPI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SDKAPI() }

    }

}
