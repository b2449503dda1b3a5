// Stand-in for Walle's channel reader, which reads a channel block written into the APK's signature:
// this build carries no such block, so every key reads as null.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    public static String get(Context context, String key) {
        return null;
    }
}
