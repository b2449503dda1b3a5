// Stand-in for QuickSDK (a sign-in and billing SDK that cannot be had here): only what the game SDK calls.
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}
