package com.dralatec.gamesdk.channel.quick

/**
 * 服务端创建的订单：order_id 为订单号。
 */
data class PayBean(val order_id: String)
