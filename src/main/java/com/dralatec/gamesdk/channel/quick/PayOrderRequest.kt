/*
 * Creates a payment order on the backend and turns the reply into WanResponse<PayBean>. The
 * request posts the amount in fen along with product, role, order and environment fields, plus the
 * user token as a header. A reply with status 0 is deserialized as it stands. Any other status is
 * rewritten before it is deserialized. If the reply is empty or is not valid JSON, a synthetic
 * response with status -1 and the outer HTTP-level status as its code is returned. Gson failures
 * produce null.
 */
package com.dralatec.gamesdk.channel.quick

import android.app.Activity

import com.google.gson.reflect.TypeToken
import com.dralatec.gamesdk.common.utils_base.bean.PayParams
import com.dralatec.gamesdk.common.utils_base.bean.WanResponse
import com.dralatec.gamesdk.common.utils_base.net.CanOkHttp
import com.dralatec.gamesdk.common.utils_base.net.doNet
import com.dralatec.gamesdk.common.utils_base.utils.KtUtils
import com.dralatec.gamesdk.common.utils_business.cache.BaseCache
import com.dralatec.gamesdk.common.utils_business.config.PayType
import com.dralatec.gamesdk.common.utils_business.config.UrlConfig

import org.json.JSONObject

/**
 * 请求创建 Quick 支付订单。
 *
 * @param params 上游支付参数，包含商品、角色、环境和支付方式等字段。
 * @param activity 用于读取应用包名。
 * @param payAmount 实际支付金额（元）。
 * @param orderId CP 订单 ID。
 * @param roleId 游戏角色 ID。
 * @param productName 商品名称。
 * @param productId 商品 ID。
 * @param productDesc 商品描述。
 * @return 创建订单接口解析后的响应；无数据或解析出错时为 status=-1 的错误响应，解析失败时为 null。
 */
suspend fun requestPayOrder(
    params: PayParams,
    activity: Activity,
    payAmount: Double,
    orderId: String,
    roleId: String,
    productName: String,
    productId: String,
    productDesc: String
): WanResponse<PayBean>? {
    // If the interface configuration has no charge URL, the request is sent to an empty URL.
    val createOrderResult = CanOkHttp().url(
        UrlConfig.getInstance().getInterfaceBean()?.user_charge ?: ""
    )
        .addHeader("access-token", BaseCache.getInstance().userToken)
        .add("client-channel", BaseCache.getInstance().getChannelId() ?: "")// 应用商店渠道
        .add("client-version", "2.0.0")// 对接版本
        .add("amount", Math.round(payAmount * 100).toString())// 单位(分)
        .add("backurl", "")// 充值成功后回调接口的完整url地址
        .add("pay_type", PayType.QUICK35.type.toString())// 渠道充值方式
        .add("package_name", activity.packageName)// 游戏包名，用于区分不同的游戏使用
        .add("product_id", productId)// 商品ID
        .add("product_name", productName)// 商品名称
        .add("product_desc", productDesc.ifEmpty { productName })// 商品描述，为空时使用商品名称
        .add("device_platform", "android")
        .add("cp_account_id", roleId)// 角色ID（必传）
        .add(
            "cp_order_id",
            orderId
        )// CP订单号
        .add("game_money", "1")// 购买物品的单价
        .add("number", params.num.toString())// 购买物品的数量
        .add("env_type", params.envType.toString())// 订单环境
        .add("product_index", params.productIndex)// 透传字段
        .add("riskControlInfo", "").post()
        .doNet()

    // If the body is empty, or JSONObject throws while parsing, control falls through to the
    // synthetic error response below.
    val data = createOrderResult.data
    if (data != null && data.isNotEmpty()) {
        runCatching {
            val respJsonObj = JSONObject(createOrderResult.data)
            val status = respJsonObj.optInt("status", -1)
            // This return leaves requestPayOrder itself, because runCatching is inline.
            if (status == 0) {
                return runCatching {
                    data.takeIf { it.isNotBlank() }?.let {
                        val typeToken = object : TypeToken<WanResponse<PayBean>>() {}
                        KtUtils.GSONA.fromJson<WanResponse<PayBean>>(
                            it,
                            typeToken.type
                        )
                    }
                }.onFailure {
                    it.printStackTrace()
                }.getOrNull()
            }

            runCatching {
                // The original data is kept as text under dataStr before it is removed below.
                respJsonObj.put("dataStr", respJsonObj.optString("data", ""))
            }
            // Replaces the server's code with the outer result's status, so callers see the
            // transport-level code.
            respJsonObj.put("code", createOrderResult.status)// 使用外层code，不用返回的code
            // org.json removes a key when it is given null, so the error response is deserialized
            // with no data.
            respJsonObj.put("data", null)
            return respJsonObj.toString().takeIf { it.isNotBlank() }
                ?.let { json: String ->
                    runCatching {
                        val typeToken =
                            object : TypeToken<WanResponse<PayBean>>() {}
                        KtUtils.GSONA.fromJson<WanResponse<PayBean>>(
                            json,
                            typeToken.type
                        )
                    }
                }?.onFailure {
                    it.printStackTrace()
                }?.getOrNull()
        }.onFailure {
            it.printStackTrace()
        }
    }

    val errorRespJsonObj = JSONObject()
    errorRespJsonObj.put("status", -1) // -1，用于知道出错了
    errorRespJsonObj.put("code", createOrderResult.status) // 透传外层code，用于了解模型出了啥问题
    // Given null, org.json adds no message key, so the synthetic response carries only status and
    // code.
    errorRespJsonObj.put("message", null)
    return errorRespJsonObj.toString().takeIf { it.isNotBlank() }?.let { json ->
        runCatching {
            val typeToken = object : TypeToken<WanResponse<PayBean>>() {}
            KtUtils.GSONA.fromJson<WanResponse<PayBean>>(
                json,
                typeToken.type
            )
        }
    }?.onFailure {
        it.printStackTrace()
    }?.getOrNull()
}
