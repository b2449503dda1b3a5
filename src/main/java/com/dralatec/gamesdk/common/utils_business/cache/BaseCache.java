/*
 * The SDK's cached values: the application it runs in, the channel, the game's id and key, and
 * the signed-in user's id and token, all kept in SharePreferencesCache. isPrivateDialogAgree
 * mirrors the stored consent and is read again whenever the application is set.
 */
package com.dralatec.gamesdk.common.utils_business.cache;

import android.app.Application;

import com.dralatec.gamesdk.common.utils_business.config.KeyConfig;

public class BaseCache {

    public static final BaseCache instance = new BaseCache();

    /** 用户是否已同意隐私政策 */
    public static boolean isPrivateDialogAgree = false;

    private Application application;

    public static BaseCache getInstance() {
        return instance;
    }

    public static void setPrivateDialogAgree(boolean agree) {
        isPrivateDialogAgree = agree;
        SharePreferencesCache.putBoolean(KeyConfig.PRIVATE_DIALOG_AGREE, agree);
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
        isPrivateDialogAgree = SharePreferencesCache.getBoolean(KeyConfig.PRIVATE_DIALOG_AGREE, false);
    }

    public void put(String key, String value) {
        SharePreferencesCache.putString(key, value);
    }

    public String getChannelId() {
        return SharePreferencesCache.getString(KeyConfig.CHANNEL_ID, "");
    }

    public String getUserId() {
        return SharePreferencesCache.getString(KeyConfig.USER_ID, "");
    }

    public String getUserToken() {
        return SharePreferencesCache.getString(KeyConfig.USER_TOKEN, "");
    }

    public String getGameId() {
        return SharePreferencesCache.getString(KeyConfig.GAME_ID, "");
    }

    public String getGameKey() {
        return SharePreferencesCache.getString(KeyConfig.GAME_KEY, "");
    }
}
