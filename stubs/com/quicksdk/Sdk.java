/*
 * Stand-in for Quick SDK, a sign-in and billing SDK that no package registry serves. It holds only
 * what the app calls and does no real sign-in or billing.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Init checks that a product code and key are given; exit always succeeds; the lifecycle calls
 * do nothing.
 */
public class Sdk {
    private static Sdk instance;

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        if (productCode == null || productCode.isEmpty() || productKey == null || productKey.isEmpty()) {
            QuickSDK.getInstance().initNotifier.onFailed("product code or product key missing", "");
        } else {
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
