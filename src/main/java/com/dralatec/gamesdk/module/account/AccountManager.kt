/*
 * The signed-in account and what hangs on it. A login ends in loginCallBackListener, which keeps
 * the user's id, token and login info and tells the listener Project set. channelListener takes
 * the channel's account maps: a login success is a Quick sign-in that the server turns into the
 * SDK's own login; a switch or logout success clears the login; every map but a login success is
 * sent on as its type, code and message.
 */
package com.dralatec.gamesdk.module.account

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import com.dralatec.gamesdk.common.utils_base.bean.LoginBean
import com.dralatec.gamesdk.common.utils_base.bean.WanResponse
import com.dralatec.gamesdk.common.utils_base.interfaces.CallBackListener
import com.dralatec.gamesdk.common.utils_base.net.CanOkHttp
import com.dralatec.gamesdk.common.utils_base.net.doNet
import com.dralatec.gamesdk.common.utils_base.net.parseWanResponse
import com.dralatec.gamesdk.common.utils_base.utils.KtUtils
import com.dralatec.gamesdk.common.utils_business.cache.BaseCache
import com.dralatec.gamesdk.common.utils_business.cache.SharePreferencesCache
import com.dralatec.gamesdk.common.utils_business.config.KeyConfig
import com.dralatec.gamesdk.common.utils_business.config.UrlConfig
import com.dralatec.gamesdk.common.utils_ui.activity.WebOActivity
import com.dralatec.gamesdk.module.account.bean.AccountCallBackBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AccountManager private constructor() {

    val userToken: String
        get() = BaseCache.getInstance().userToken

    val loginState: Boolean
        get() = userToken.isNotEmpty()

    private var accountCallBackListener: CallBackListener<Any>? = null

    fun setAccountCallBackListener(listener: CallBackListener<Any>?) {
        accountCallBackListener = listener
    }

    /**
     * The login info saved at this uid's last login, or null.
     */
    fun getLoginInfoByUid(uid: String): LoginBean? =
        SharePreferencesCache.getString(LOGIN_INFO + uid, "").takeIf { it.isNotEmpty() }
            ?.let { KtUtils.GSONA.fromJson(it, LoginBean::class.java) }

    val loginCallBackListener: CallBackListener<LoginBean> = object : CallBackListener<LoginBean> {
        override fun onSuccess(data: LoginBean?) {
            if (data != null) {
                BaseCache.getInstance().put(KeyConfig.USER_ID, data.uid)
                BaseCache.getInstance().put(KeyConfig.USER_TOKEN, data.token)
                SharePreferencesCache.putString(LOGIN_INFO + data.uid, KtUtils.GSONA.toJson(data))
            }
            sendAccountEvent(100, 1000, "登录成功", data)
        }

        override fun onFailure(code: Int, msg: String) {
            sendAccountEvent(100, code, msg, null)
        }
    }

    val channelListener: CallBackListener<HashMap<String, Any>> = object : CallBackListener<HashMap<String, Any>> {
        override fun onSuccess(data: HashMap<String, Any>?) {
            val map = data ?: return
            val type = map["PARAMS_OAUTH_TYPE"] as? Int ?: return
            val code = map["PARAMS_OAUTH_CODE"] as? Int ?: 1000
            if (type == 100 && code == 1000) {
                GlobalScope.launch(Dispatchers.Main) { channelLogin(map) }
                return
            }
            if ((type == 101 || type == 102) && code == 1000) {
                BaseCache.getInstance().put(KeyConfig.USER_ID, "")
                BaseCache.getInstance().put(KeyConfig.USER_TOKEN, "")
            }
            sendAccountEvent(type, code, map["PARAMS_OAUTH_MSG"]?.toString().orEmpty(), null)
        }

        override fun onFailure(code: Int, msg: String) {
            loginCallBackListener.onFailure(code, msg)
        }
    }

    private suspend fun channelLogin(map: HashMap<String, Any>) {
        val response = loginApi(
            loginType = map["PARAMS_OAUTH_LOGIN_TYPE"] as Int,
            uid = map["PARAMS_OAUTH_UID"]?.toString().orEmpty(),
            token = map["PARAMS_OAUTH_URL"]?.toString().orEmpty(),
            channelType = map["PARAMS_CHANNEL_TYPE"]?.toString().orEmpty()
        )
        val loginBean = response?.data
        if (response?.status == 0 && loginBean != null) {
            loginCallBackListener.onSuccess(loginBean)
        } else {
            loginCallBackListener.onFailure(1001, response?.message?.ifEmpty { null } ?: "登录失败")
        }
    }

    private fun sendAccountEvent(event: Int, code: Int, msg: String, account: LoginBean?) {
        accountCallBackListener?.onSuccess(AccountCallBackBean().apply {
            this.event = event
            this.errorCode = code
            this.msg = msg
            this.account = account
        })
    }

    /**
     * Posts a login to the server; null when the server gave no reply.
     */
    suspend fun loginApi(
        loginType: Int,
        smsCode: String = "",
        mobile: String = "",
        oaId: String = "",
        uid: String = "",
        token: String = "",
        channelType: String = ""
    ): WanResponse<LoginBean>? {
        val result = CanOkHttp().url(UrlConfig.getInstance().getInterfaceBean().user_login)
            .add("login_type", loginType.toString())
            .add("mobile", mobile)
            .add("sms_code", smsCode)
            .add("oaid", oaId)
            .add("uid", uid)
            .add("token", token)
            .add("channel_type", channelType)
            .post()
            .doNet()
        return parseWanResponse<LoginBean>(result.data)
    }

    /**
     * Opens Android's share chooser with the title, content and url as text and the image as a
     * stream, then answers with the share type.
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
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_TITLE, title)
            putExtra(Intent.EXTRA_TEXT, listOf(title, content, url).filter { it.isNotEmpty() }.joinToString("\n"))
            putExtra(Intent.EXTRA_STREAM, Uri.parse(image))
        }
        activity.startActivity(Intent.createChooser(intent, title))
        callback.onSuccess(shareType)
    }

    fun userCenter(activity: Activity) {
        val url = UrlConfig.getInstance().configBean?.user_center_url.orEmpty()
        WebOActivity.startActivity(activity, Uri.parse(url).buildUpon().appendQueryParameter("token", userToken).build().toString())
    }

    /**
     * The SDK's own exit dialog: "继续游戏" or cancel runs retry, "退出" runs fallback.
     */
    fun exit(activity: Activity, retry: () -> Unit, fallback: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("退出游戏")
            .setMessage("确定要退出游戏吗？")
            .setPositiveButton("继续游戏") { _, _ -> retry() }
            .setNegativeButton("退出") { _, _ -> fallback() }
            .setOnCancelListener { retry() }
            .show()
    }

    companion object {
        private const val LOGIN_INFO = "login_info_"

        @JvmField
        val instance = AccountManager()

        @JvmStatic
        fun getInstance(): AccountManager = instance
    }
}
