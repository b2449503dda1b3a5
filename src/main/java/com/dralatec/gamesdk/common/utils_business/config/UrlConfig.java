/*
 * The server address the game set, the API URLs built from it, and the config the server gave at
 * init. The agreement and privacy pages are the game's own when showPrivacyDialog stored them,
 * else the server's pages for this package.
 */
package com.dralatec.gamesdk.common.utils_business.config;

import android.content.Context;

import com.dralatec.gamesdk.common.utils_business.cache.SharePreferencesCache;

public class UrlConfig {

    public static final UrlConfig instance = new UrlConfig();

    private String base = "";

    private ConfigBean configBean;

    public static UrlConfig getInstance() {
        return instance;
    }

    public void setCustomServer(String domain, String path) {
        base = domain + path;
    }

    public InterfaceBean getInterfaceBean() {
        return new InterfaceBean(base);
    }

    public ConfigBean getConfigBean() {
        return configBean;
    }

    public void setConfigBean(ConfigBean configBean) {
        this.configBean = configBean;
    }

    public String getUserAgreement(Context context) {
        return storedOr("userAgreement", base + "/agreement?package=" + context.getPackageName());
    }

    public String getPrivacyPolicy(Context context) {
        return storedOr("privacyPolicy", base + "/privacy?package=" + context.getPackageName());
    }

    private static String storedOr(String key, String defaultUrl) {
        String stored = SharePreferencesCache.getString(key, "");
        return stored.isEmpty() ? defaultUrl : stored;
    }

    /** 接口地址 */
    public static class InterfaceBean {
        public final String sdk_init;
        public final String user_login;
        public final String user_charge;
        public final String feedback_unread;

        InterfaceBean(String base) {
            sdk_init = base + "/sdk/init";
            user_login = base + "/user/login";
            user_charge = base + "/pay/create";
            feedback_unread = base + "/feedback/unread";
        }
    }

    /** 初始化时服务端下发的配置 */
    public static class ConfigBean {
        public String user_customer_url;
        public String user_center_url;
        public String captcha_url;
    }
}
