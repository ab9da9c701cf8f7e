/*
 * Stand-in for Quick SDK, a sign-in and billing SDK that no package registry serves. It holds only
 * what the app calls and does no real sign-in or billing.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/**
 * Billing stand-in: every order is answered unpaid unless a test has called setPaying(true).
 */
public class Payment {
    private static Payment instance;
    private boolean paying;
    private OrderInfo lastOrder;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public OrderInfo getLastOrder() {
        return lastOrder;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        lastOrder = orderInfo;
        if (paying) {
            QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), "");
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }
}
