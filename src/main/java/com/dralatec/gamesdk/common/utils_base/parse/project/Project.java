/*
 * Stands between SDKAPI and the active channel: each call SDKAPI makes is handed to the channel,
 * with AccountManager's channel listener for the account calls, so that their outcomes reach the
 * listener set through setAccountCallBackListener.
 */
package com.dralatec.gamesdk.common.utils_base.parse.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dralatec.gamesdk.common.utils_base.bean.DeviceInfo;
import com.dralatec.gamesdk.common.utils_base.bean.GameRoleParams;
import com.dralatec.gamesdk.common.utils_base.bean.PayParams;
import com.dralatec.gamesdk.common.utils_base.interfaces.CallBackListener;
import com.dralatec.gamesdk.common.utils_base.parse.channel.Channel;
import com.dralatec.gamesdk.common.utils_business.cache.BaseCache;
import com.dralatec.gamesdk.common.utils_business.config.KeyConfig;
import com.dralatec.gamesdk.module.account.AccountManager;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Holds no state but the channel. The game id and key go to the shared cache rather than to
 * fields, so they outlive this object.
 */
public class Project {

    /** 功能类型：切换账号 */
    private static final int FUNC_SWITCH_ACCOUNT = 251;

    private final Channel channel;

    public Project(Channel channel) {
        this.channel = channel;
    }

    public boolean isOfficial() {
        return channel.isOfficial();
    }

    public boolean getHandlesAppExit() {
        return channel.getHandlesAppExit();
    }

    /**
     * The id comes from the channel alone; the activity is not consulted.
     */
    public String getChannelID(Activity activity) {
        return channel.getChannelID();
    }

    /**
     * The channel calls back once it has the info, which may be after this method returns.
     */
    public void getDeviceInfo(Activity activity, Function1<DeviceInfo, Unit> callBack) {
        channel.getDeviceInfo(activity, callBack);
    }

    /**
     * Returns false when the channel has no dialog of its own, which is the base Channel's
     * default; the channel then does not call onAgree.
     */
    public boolean showPrivacyDialog(Activity activity, Function0<Unit> onAgree) {
        return channel.showPrivacyDialog(activity, onAgree);
    }

    /**
     * The listener is stored in the AccountManager singleton, not here, so the last listener set
     * serves every Project.
     */
    public void setAccountCallBackListener(CallBackListener<Object> listener) {
        AccountManager.getInstance().setAccountCallBackListener(listener);
    }

    public void init(Activity activity, String gameId, String gameKey, CallBackListener<HashMap<String, Object>> listener) {
        // Both values are cached before the channel's init, so code run during init can read them
        // from BaseCache. An empty id or key is stored as given.
        BaseCache.getInstance().put(KeyConfig.GAME_ID, gameId);
        BaseCache.getInstance().put(KeyConfig.GAME_KEY, gameKey);
        channel.init(activity, listener);
    }

    public void login(Activity activity) {
        // Login, logout and switch all share AccountManager's one channel listener; the map's
        // PARAMS_OAUTH_TYPE tells their outcomes apart.
        channel.login(activity, AccountManager.getInstance().getChannelListener());
    }

    public void logout(Activity activity) {
        channel.logout(activity, AccountManager.getInstance().getChannelListener());
    }

    public void switchAccount(Activity activity) {
        channel.switchAccount(activity, AccountManager.getInstance().getChannelListener());
    }

    public boolean isSupportSwitchAccount(Activity activity) {
        // The answer comes from the channel; the activity plays no part.
        return channel.isSupport(FUNC_SWITCH_ACCOUNT);
    }

    public void pay(Activity activity, PayParams params, CallBackListener<HashMap<String, Object>> listener) {
        // Checks and the server order belong to the channel; for Quick, the order and the payment
        // happen in runPayFlow.
        channel.pay(activity, params, listener);
    }

    public void reportData(Activity activity, GameRoleParams params) {
        channel.reportData(activity, params);
    }

    public void exit(Activity activity, CallBackListener<HashMap<String, Object>> listener) {
        // The base Channel answers 1005 here, which tells the caller to show its own exit dialog.
        channel.exit(activity, listener);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        channel.onCreate(activity, savedInstanceState);
    }

    public void onStart(Activity activity) {
        channel.onStart(activity);
    }

    public void onResume(Activity activity) {
        channel.onResume(activity);
    }

    public void onPause(Activity activity) {
        channel.onPause(activity);
    }

    public void onStop(Activity activity) {
        channel.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        channel.onDestroy(activity);
    }

    public void onRestart(Activity activity) {
        channel.onRestart(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        // Java callers may pass a null intent, and it is dropped here because Channel.onNewIntent
        // takes a non-null Intent.
        if (intent != null) {
            channel.onNewIntent(activity, intent);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Unlike onNewIntent, data may be null here, since Channel declares it as Intent?.
        channel.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // The permission arrays pass through as they are; Channel accepts either of them as null.
        channel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
