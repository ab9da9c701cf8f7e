/*
 * ZYSDK.parise calls pariseSuccess once the page opens and pariseFail when no app can open it.
 */
package com.landeza.integrate.callback;

/**
 * Result of ZYSDK.parise.
 */
public interface GamePariseCallBack {
    void pariseSuccess();
    void pariseFail();
    void pariseCancel();
}
