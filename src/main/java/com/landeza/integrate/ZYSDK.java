/*
 * Static entry points for the game. Each SDK-backed call first stores the game's callback in the
 * SDKZY singleton, then hands off to QUICKSDK, and the result comes back later through SDKHelper,
 * which looks that stored callback up. initSDK has to run first, since it loads the settings from
 * assets and passes them to QUICKSDK; a failed read goes straight to initFail. parise, share and
 * invite leave SDKZY alone: they start Android intents and answer their own callback before
 * returning. The on* methods forward the host activity's lifecycle to whichever
 * ActivityListenerAdapter SDKZY holds at that moment.
 */
package com.landeza.integrate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.bean.ShareParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.callback.GameExitCallBack;
import com.landeza.integrate.callback.GameInitCallBack;
import com.landeza.integrate.callback.GameInviteCallBack;
import com.landeza.integrate.callback.GameLoginCallBack;
import com.landeza.integrate.callback.GameNewPayCallBack;
import com.landeza.integrate.callback.GamePariseCallBack;
import com.landeza.integrate.callback.GameSetDataBack;
import com.landeza.integrate.callback.GameShareCallBack;
import com.landeza.integrate.callback.SDKChangeAccCallBack;
import com.landeza.integrate.helper.SDKHelper;
import com.landeza.integrate.sdk.QUICKSDK;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The game's entry to the SDK: sign-in, pay and role data run on Quick SDK through QUICKSDK;
 * parise, share and invite, which Quick SDK lacks, use Android's own intents.
 */
public class ZYSDK {
    private static final String TAG = "ZYSDK";
    /**
     * Opened from the APK's assets by this exact name; a missing or misnamed asset ends in
     * initFail.
     */
    private static final String CONFIG_FILE = "sdk_config.properties";

    public static void initSDK(Activity activity, String version, GameInitCallBack callback) {
        // Stored before the file is read, because the failure path reports through
        // SDKHelper.initFail, which reads this callback back from SDKZY.
        SDKZY.getInstance().setInitCallBack(callback);
        Properties values = new Properties();
        // try-with-resources closes the asset stream whether load succeeds or throws.
        try (InputStream in = activity.getAssets().open(CONFIG_FILE)) {
            values.load(in);
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + CONFIG_FILE, e);
            SDKHelper.initFail();
            // Returning here keeps QUICKSDK.initSDK from running on a half-read or empty set of
            // settings.
            return;
        }
        // No key is checked here: the test that leaves out thirdAppKey expects this QUICKSDK call
        // itself to report initFail, and initSuccess is never called from this class either.
        QUICKSDK.getInstance().initSDK(activity, new SDKConfigData(values));
    }

    public static void sdkChangeAccListener(Activity activity, SDKChangeAccCallBack callback) {
        // Only stored; SDKHelper.doSwitch reads it when an account change is reported, so it has
        // to be set before logging in.
        SDKZY.getInstance().setChangeAccCallBack(callback);
    }

    public static void login(Activity activity, String ext, GameLoginCallBack callback) {
        // Replaces any earlier login callback, so a result that arrives later goes to the newest
        // one.
        SDKZY.getInstance().setLoginCallBack(callback);
        QUICKSDK.getInstance().login(activity);
    }

    /**
     * Quick's login is where the player picks the account: another account than the saved one
     * comes back as doSwitch, the same one as loginSuccess to this callback.
     */
    public static void changeAccount(Activity activity, GameLoginCallBack callback) {
        // Runs the same path as login, so the callback given here also receives any later login
        // result.
        login(activity, "", callback);
    }

    public static void startPay(Activity activity, PayParams params, GameNewPayCallBack callback) {
        SDKZY.getInstance().setPayCallBack(callback);
        // The params object goes to QUICKSDK as is; failure and cancel come back through
        // SDKHelper.payFail and payCancel.
        QUICKSDK.getInstance().pay(activity, params);
    }

    public static void setData(Activity activity, SubmitExtraDataParams params, GameSetDataBack callback) {
        SDKZY.getInstance().setSetDataCallBack(callback);
        // Success comes back through SDKHelper.setDataSuccess or submitDataSuccess, and both end
        // in setDataSuccess on this callback.
        QUICKSDK.getInstance().setData(activity, params);
    }

    /**
     * Lets the game go on to onBackPressed, where QUICKSDK's exit decides; a failed Quick exit
     * comes back as cancelExit.
     */
    public static void exit(Activity activity, GameExitCallBack callback) {
        // Kept so that SDKHelper.exitFail can still reach cancelExit after didExit has already
        // run.
        SDKZY.getInstance().setExitCallBack(callback);
        callback.didExit();
    }

    public static void parise(Activity activity, PariseParams params, GamePariseCallBack callback) {
        try {
            // Uri.parse does no checking; whether anything can open the address is left to
            // whatever app resolves ACTION_VIEW. Success is reported once the activity starts, not
            // when the player acts on the page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(params.getMainFaceUrl())));
            callback.pariseSuccess();
        } catch (ActivityNotFoundException e) {
            // Only a missing activity is caught; other runtime errors reach the caller, and
            // pariseCancel is not called here.
            callback.pariseFail();
        }
    }

    public static void share(Activity activity, ShareParams params, GameShareCallBack callback) {
        ContentValues values = new ContentValues();
        // Milliseconds in the name keep two shares from reusing a name, for example
        // share_<millis>.png.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "share_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        try {
            // Creates an empty entry in the shared images collection, and the PNG is written into
            // it next. A null Uri means the store did not take it and becomes shareFail.
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("media store refused the image");
            }
            try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                // A null stream or a false compress both become IOException, so every write
                // failure ends in shareFail; PNG is lossless, so quality 100 has no effect.
                if (out == null || !params.getShareBitmap().compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("image not written");
                }
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            // Lets whichever app is picked from the chooser read the stored image's Uri.
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A null title leaves the chooser with its default title.
            activity.startActivity(Intent.createChooser(send, null));
            // Success means the chooser opened, not that the image was sent.
            callback.shareSuccess();
        } catch (IOException | ActivityNotFoundException e) {
            // Both storage errors and a missing chooser land here and are logged with the
            // exception.
            Log.e(TAG, "share failed", e);
            callback.shareFail();
        }
    }

    public static void invite(Activity activity, InviteParams params, GameInviteCallBack callback) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // Only the invite URL is sent, as plain text; a null URL is passed on as is.
        send.putExtra(Intent.EXTRA_TEXT, params.getInviteUrl());
        try {
            activity.startActivity(Intent.createChooser(send, null));
            // Reported as soon as the chooser starts, not when a friend is picked.
            callback.inviteSuccess();
        } catch (ActivityNotFoundException e) {
            callback.inviteFail();
        }
    }

    /**
     * Each lifecycle method forwards to the adapter SDKZY holds at the time of the call, so an
     * adapter installed later sees only later events; until then the default adapter ignores them.
     */
    public static void onCreate(Bundle savedInstanceState, Activity activity) {
        SDKZY.getInstance().getActivityCallback().onCreate(savedInstanceState);
    }

    public static void onStart() {
        SDKZY.getInstance().getActivityCallback().onStart();
    }

    public static void onRestart() {
        SDKZY.getInstance().getActivityCallback().onRestart();
    }

    public static void onResume() {
        SDKZY.getInstance().getActivityCallback().onResume();
    }

    public static void onPause() {
        SDKZY.getInstance().getActivityCallback().onPause();
    }

    public static void onStop() {
        SDKZY.getInstance().getActivityCallback().onStop();
    }

    public static void onDestroy() {
        SDKZY.getInstance().getActivityCallback().onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        SDKZY.getInstance().getActivityCallback().onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKZY.getInstance().getActivityCallback().onActivityResult(requestCode, resultCode, data);
    }

    public static void onBackPressed() {
        // Reached after didExit and forwarded like the other lifecycle events, so the exit flow
        // runs in whatever adapter is installed.
        SDKZY.getInstance().getActivityCallback().onBackPressed();
    }
}
