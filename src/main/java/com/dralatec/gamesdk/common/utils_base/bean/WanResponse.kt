/*
 * Gson fills this through its no-arg constructor, so a missing status stays 0.
 */
package com.dralatec.gamesdk.common.utils_base.bean

/**
 * 服务端统一响应：status 为 0 表示成功。
 */
class WanResponse<T> {
    var status: Int = 0
    var code: Int = 0
    var message: String = ""
    var data: T? = null
    var dataStr: String = ""
}
