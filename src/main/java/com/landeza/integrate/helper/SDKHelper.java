/*
 * Each method fetches the current callback from SDKZY at call time and makes one call on it, so a
 * result goes to whatever the latest ZYSDK call stored; a callback that was never set makes the
 * call throw NullPointerException.
 */
package com.landeza.integrate.helper;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.bean.SubmitExtraDataParams;

/**
 * Hands each SDK result to the matching game callback held in SDKZY.
 */
public class SDKHelper {

    public static void initSuccess() {
        SDKZY.getInstance().getInitCallBack().initSuccess();
    }

    public static void initFail() {
        SDKZY.getInstance().getInitCallBack().initFail();
    }

    public static void loginSuccess(LoginResult loginResult) {
        SDKZY.getInstance().getLoginCallBack().loginSuccess(loginResult);
    }

    public static void loginFail() {
        SDKZY.getInstance().getLoginCallBack().loginFail();
    }

    public static void loginCancel() {
        SDKZY.getInstance().getLoginCallBack().loginCancel();
    }

    /**
     * Goes to the listener from ZYSDK.sdkChangeAccListener, not to the login callback.
     */
    public static void doSwitch() {
        SDKZY.getInstance().getChangeAccCallBack().doSwitch();
    }

    public static void payFail() {
        SDKZY.getInstance().getPayCallBack().payFail();
    }

    public static void payCancel() {
        SDKZY.getInstance().getPayCallBack().payCancel();
    }

    /**
     * Both this and submitDataSuccess end in the same setDataSuccess call; the role data is not
     * passed on.
     */
    public static void setDataSuccess(SubmitExtraDataParams data) {
        SDKZY.getInstance().getSetDataCallBack().setDataSuccess();
    }

    public static void submitDataSuccess(SubmitExtraDataParams data) {
        SDKZY.getInstance().getSetDataCallBack().setDataSuccess();
    }

    /**
     * A failed exit arrives as cancelExit, after ZYSDK.exit has already called didExit.
     */
    public static void exitFail() {
        SDKZY.getInstance().getExitCallBack().cancelExit();
    }
}
