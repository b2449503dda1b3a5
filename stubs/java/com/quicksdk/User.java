// Stand-in for QuickSDK (a sign-in and billing SDK that cannot be had here): only what the game SDK calls.
// Signs in one local player: the UID stays for the process, each login gets a new token.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();
    private static final String UID = "quick_" + UUID.randomUUID().toString().substring(0, 8);

    private GameRoleInfo lastRoleInfo;
    private boolean lastCreateRole;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo(UID, UUID.randomUUID().toString()));
        }
    }

    public void logout(Activity activity) {
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        lastRoleInfo = roleInfo;
        lastCreateRole = isCreateRole;
    }

    public GameRoleInfo getLastRoleInfo() {
        return lastRoleInfo;
    }

    public boolean isLastCreateRole() {
        return lastCreateRole;
    }
}
