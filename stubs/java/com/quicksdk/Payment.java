// Stand-in for QuickSDK (a sign-in and billing SDK that cannot be had here): only what the game SDK calls.
// Billing is not rebuilt: every order answers unpaid through the pay notifier.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.cpOrderID, "unpaid: no billing service", "");
        }
    }
}
