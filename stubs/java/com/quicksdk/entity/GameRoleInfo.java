// Stand-in for QuickSDK (a sign-in and billing SDK that cannot be had here): only what the game SDK calls.
package com.quicksdk.entity;

public class GameRoleInfo {
    public String gameRoleID = "";
    public String gameRoleName = "";
    public String serverID = "";
    public String serverName = "";
    public String gameUserLevel = "";
    public String gameRoleGender = "";
    public String gameRolePower = "";
    public String gameBalance = "";
    public String vipLevel = "";
    public String roleCreateTime = "";
    public String partyId = "";
    public String partyName = "";
    public String partyRoleId = "";
    public String partyRoleName = "";
    public String professionId = "";
    public String profession = "";
    public String friendlist = "";
}
