/*
 * ZYSDK.share calls shareSuccess once the chooser opens and shareFail on any storage or chooser
 * error.
 */
package com.landeza.integrate.callback;

/**
 * Result of ZYSDK.share.
 */
public interface GameShareCallBack {
    void shareSuccess();
    void shareFail();
    void shareCancel();
}
