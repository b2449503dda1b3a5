/*
 * Numeric codes for the payment channels an order can be paid through, each constant carrying its
 * code in type.
 */
package com.dralatec.gamesdk.common.utils_business.config

/**
 * Codes are not contiguous, so match constants by type rather than by ordinal.
 */
enum class PayType(val type: Int) {
    //平台支付
    HYKB(0),

    //oppo支付
    OPPO(1),

    //小米支付
    XIAOMI(2),

    //VIVO支付
    VIVO(3),

    //UC支付
    UC(4),

    //荣耀支付
    HONOR(5),

    //mumu模拟器支付
    MUMU(6),

    //雷电支付
    LEIDIAN(7),

    //华为支付
    HUAWEI(8),

    //支付宝支付
    ALIPAY(9),

    //微信支付
    WEIXIN(10),

    //4399支付
    M4399(11),

    //应用宝支付
    YYB(12),

    //b站支付
    BILI(14),

    //抖音支付
    DOUYIN(15),

    //BORAN支付
    BORAN(17),

    //QUICK支付
    QUICK(16),

    //QUICK-3.5支付
    QUICK35(18)
}
