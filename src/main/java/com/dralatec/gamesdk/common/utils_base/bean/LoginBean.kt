package com.dralatec.gamesdk.common.utils_base.bean

/**
 * 登录信息：id_verify 为 1 表示已实名。
 */
data class LoginBean(val token: String, val id_verify: Int, val uid: String)
