/*
 * Mutable order holder for pay. It defaults to one unit at price 0.0, and PayFlow passes num to
 * Quick as the order count.
 */
package com.dralatec.gamesdk.common.utils_base.bean

/**
 * 支付参数：price 单位为元，num 为购买数量，envType 为订单环境。
 */
class PayParams {
    var price: Double = 0.0
    var num: Int = 1
    var productId: String = ""
    var productName: String = ""
    var productDesc: String = ""
    var productIndex: String = ""
    var orderId: String = ""
    var roleId: String = ""
    var envType: Int = 0
}
