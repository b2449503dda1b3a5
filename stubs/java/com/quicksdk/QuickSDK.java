// Stand-in for QuickSDK (a sign-in and billing SDK that cannot be had here): only what the game SDK calls.
// Keeps the notifiers the channel registers; Sdk, User and Payment answer through them.
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {
    private static final QuickSDK INSTANCE = new QuickSDK();

    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private LogoutNotifier logoutNotifier;
    private ExitNotifier exitNotifier;
    private PayNotifier payNotifier;

    public static QuickSDK getInstance() {
        return INSTANCE;
    }

    /** The stand-in has no exit dialog of its own: the channel shows one. */
    public boolean isShowExitDialog() {
        return false;
    }

    public QuickSDK setInitNotifier(InitNotifier notifier) { initNotifier = notifier; return this; }

    public QuickSDK setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; return this; }

    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; return this; }

    public QuickSDK setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; return this; }

    public QuickSDK setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; return this; }

    public QuickSDK setPayNotifier(PayNotifier notifier) { payNotifier = notifier; return this; }

    public InitNotifier getInitNotifier() { return initNotifier; }

    public LoginNotifier getLoginNotifier() { return loginNotifier; }

    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }

    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }

    public ExitNotifier getExitNotifier() { return exitNotifier; }

    public PayNotifier getPayNotifier() { return payNotifier; }
}
