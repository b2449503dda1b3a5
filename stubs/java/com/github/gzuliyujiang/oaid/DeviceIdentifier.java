// Stand-in for the vendor OAID service (a device feature): answers "" as a device without one does.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceIdentifier {

    public static String getOAID(Context context) {
        return "";
    }
}
