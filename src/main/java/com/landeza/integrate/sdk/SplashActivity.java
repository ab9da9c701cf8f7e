/*
 * Shows a white-background splash, then starts whichever activity handles action
 * "android.intent.action.quick" in the default category and finishes itself.
 */
package com.landeza.integrate.sdk;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        Intent intent = new Intent();

        intent.setAction("android.intent.action.quick");

        intent.addCategory("android.intent.category.DEFAULT");

        startActivity(intent);

        finish();
    }
}
