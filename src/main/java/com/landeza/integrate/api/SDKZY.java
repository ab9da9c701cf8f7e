/*
 * Process-wide store shared by ZYSDK and SDKHelper: ZYSDK writes a callback when the game starts a
 * call, and SDKHelper reads it back when a result arrives. Each kind holds one callback at a time,
 * so the last one set is the one answered.
 */
package com.landeza.integrate.api;

import com.landeza.integrate.adapter.ActivityListenerAdapter;
import com.landeza.integrate.callback.GameExitCallBack;
import com.landeza.integrate.callback.GameInitCallBack;
import com.landeza.integrate.callback.GameLoginCallBack;
import com.landeza.integrate.callback.GameNewPayCallBack;
import com.landeza.integrate.callback.GameSetDataBack;
import com.landeza.integrate.callback.SDKChangeAccCallBack;

/**
 * Holds the game's callbacks and the activity callback that lifecycle events go to. Until the
 * SDK sets its own, the activity callback is a plain ActivityListenerAdapter that does nothing.
 */
public class SDKZY {
    /**
     * Created lazily by the first getInstance call and kept for the rest of the process; every
     * getter and setter below acts on this one object.
     */
    private static SDKZY instance;
    /**
     * These stay null until the matching ZYSDK call sets them; SDKHelper calls them without a
     * check, so a result arriving first would throw NullPointerException.
     */
    private GameInitCallBack initCallBack;
    private GameLoginCallBack loginCallBack;
    private GameNewPayCallBack payCallBack;
    private GameSetDataBack setDataCallBack;
    private GameExitCallBack exitCallBack;
    private SDKChangeAccCallBack changeAccCallBack;
    /**
     * Non-null from the start, so ZYSDK's lifecycle forwarding works before any adapter is
     * installed.
     */
    private ActivityListenerAdapter activityCallback = new ActivityListenerAdapter();

    public static SDKZY getInstance() {
        if (instance == null) {
            instance = new SDKZY();
        }
        return instance;
    }

    public GameInitCallBack getInitCallBack() {
        return initCallBack;
    }

    public void setInitCallBack(GameInitCallBack initCallBack) {
        this.initCallBack = initCallBack;
    }

    public GameLoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(GameLoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public GameNewPayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(GameNewPayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public GameSetDataBack getSetDataCallBack() {
        return setDataCallBack;
    }

    public void setSetDataCallBack(GameSetDataBack setDataCallBack) {
        this.setDataCallBack = setDataCallBack;
    }

    public GameExitCallBack getExitCallBack() {
        return exitCallBack;
    }

    public void setExitCallBack(GameExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    public SDKChangeAccCallBack getChangeAccCallBack() {
        return changeAccCallBack;
    }

    public void setChangeAccCallBack(SDKChangeAccCallBack changeAccCallBack) {
        this.changeAccCallBack = changeAccCallBack;
    }

    public ActivityListenerAdapter getActivityCallback() {
        return activityCallback;
    }

    /**
     * Replaces the whole adapter; the previous one receives no further events.
     */
    public void setActivityCallback(ActivityListenerAdapter activityCallback) {
        this.activityCallback = activityCallback;
    }
}
