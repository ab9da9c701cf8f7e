/*
 * Stand-in for Quick SDK, a sign-in and billing SDK that no package registry serves. It holds only
 * what the app calls and does no real sign-in or billing.
 */
package com.quicksdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Signs in a guest account. As a sign-in screen would, login answers on the UI thread after it
 * returns.
 */
public class User {
    private static User instance;
    private UserInfo account;
    private GameRoleInfo lastRoleInfo;
    private boolean lastRoleCreated;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void login(Activity activity) {
        if (account == null) {
            account = new UserInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        }
        final UserInfo signedIn = account;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().loginNotifier.onSuccess(signedIn);
            }
        });
    }

    public void logout(Activity activity) {
        account = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        lastRoleInfo = roleInfo;
        lastRoleCreated = isCreate;
    }

    public GameRoleInfo getLastRoleInfo() {
        return lastRoleInfo;
    }

    public boolean isLastRoleCreated() {
        return lastRoleCreated;
    }
}
