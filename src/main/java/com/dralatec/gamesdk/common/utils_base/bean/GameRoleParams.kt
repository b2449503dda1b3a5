/*
 * Mutable role holder for reportData. Strings start empty and eventType starts at 0, so an unset
 * event type reports entering the game.
 */
package com.dralatec.gamesdk.common.utils_base.bean

/**
 * 角色上报参数。eventType：0 进入游戏，1 创建角色，2 角色升级，3 只更新角色缓存。
 */
class GameRoleParams {
    var eventType: Int = 0
    var roleId: String = ""
    var roleName: String = ""
    var roleLevel: String = ""
    var roleType: String = ""
    var rolePower: String = ""
    var roleMoney: String = ""
    var roleVipLevel: String = ""
    var roleCreateTime: String = ""
    var rolePartyName: String = ""
    var serverId: String = ""
    var serverName: String = ""
}
