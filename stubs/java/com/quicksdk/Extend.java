// Stand-in for QuickSDK (a sign-in and billing SDK that cannot be had here): only what the game SDK calls.
// No extras and channel type 0; the device id is the device's ANDROID_ID.
package com.quicksdk;

import android.content.Context;
import android.provider.Settings;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public String getExtrasConfig(String key) {
        return null;
    }

    public int getChannelType() {
        return 0;
    }

    public String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
