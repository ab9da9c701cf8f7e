package com.landeza.integrate.callback;

/**
 * Result of ZYSDK.initSDK.
 */
public interface GameInitCallBack {
    void initSuccess();
    void initFail();
}
