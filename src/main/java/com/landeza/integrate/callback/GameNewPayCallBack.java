/*
 * SDKHelper forwards payFail and payCancel to the one held in SDKZY.
 */
package com.landeza.integrate.callback;

/**
 * Result of ZYSDK.startPay.
 */
public interface GameNewPayCallBack {
    void paySuccess();
    void payFail();
    void payCancel();
    void payTransactionId(String transactionId);
}
