/*
 * The Quick pay flow after ChannelSDK.pay's checks: the order is created on the server off the
 * main thread, then paid through Quick's Payment with the role that reportData stored. A refused
 * or empty reply ends the flow with a toast and 1001.
 */
package com.dralatec.gamesdk.channel.quick

import android.app.Activity
import com.dralatec.gamesdk.common.utils_base.bean.PayParams
import com.dralatec.gamesdk.common.utils_base.interfaces.CallBackListener
import com.dralatec.gamesdk.common.utils_business.cache.SharePreferencesCache
import com.dralatec.gamesdk.common.utils_ui.ToastUtils
import com.dralatec.gamesdk.common.utils_ui.dialog.GameProgressDialog
import com.quicksdk.Payment
import com.quicksdk.entity.GameRoleInfo
import com.quicksdk.entity.OrderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The given loading dialog is dismissed as soon as the order reply returns, whatever the reply
 * says.
 */
internal suspend fun runPayFlow(
    loadingDialog: GameProgressDialog,
    context: Activity,
    payCallBackListener: CallBackListener<HashMap<String, Any>>,
    params: PayParams,
    payAmount: Double,
    orderId: String,
    roleId: String,
    productName: String,
    productId: String,
    productDesc: String,
    channel: ChannelSDK
) {
    // The order request runs on an IO thread. The rest resumes in the caller's context for the
    // dialog, the toast and the Quick call.
    val response = withContext(Dispatchers.IO) {
        requestPayOrder(params, context, payAmount, orderId, roleId, productName, productId, productDesc)
    }
    loadingDialog.dismiss()
    val order = response?.data
    // A refusal, a missing reply, no data or an empty order_id all end the flow here. Quick is
    // never given an order without the server's number.
    if (response?.status != 0 || order == null || order.order_id.isEmpty()) {
        // For example, status 2 with message "sold out" toasts and reports "sold out". A null
        // reply or an empty message uses the fixed text.
        val msg = response?.message?.ifEmpty { null } ?: "创建订单失败"
        ToastUtils.showToast(msg)
        payCallBackListener.onFailure(1001, msg)
        return
    }
    val orderInfo = OrderInfo().apply {
        // The server's order number goes to Quick as the cp order id, while the orderId argument
        // travels in extrasParams.
        cpOrderID = order.order_id
        goodsID = productId
        goodsName = productName
        goodsDesc = productDesc
        count = params.num
        amount = payAmount
        extrasParams = orderId
    }
    val roleInfo = GameRoleInfo().apply {
        // The stored role id wins; the roleId argument is used only when nothing is stored under
        // "roleId".
        gameRoleID = SharePreferencesCache.getString("roleId", roleId)
        gameRoleName = SharePreferencesCache.getString("roleName", "")
        serverID = SharePreferencesCache.getString("serverId", "")
        serverName = SharePreferencesCache.getString("serverName", "")
        // These three fields come from the channel's cached role data rather than from
        // preferences.
        roleCreateTime = channel.cachedRoleData.roleCreateTime
        vipLevel = channel.cachedRoleData.vipLevel
        partyName = channel.cachedRoleData.partyName
    }
    // On this path payCallBackListener is not called; the payment itself is handed to Quick's
    // Payment.
    Payment.getInstance().pay(context, orderInfo, roleInfo)
}
