package com.landeza.integrate.callback;

/**
 * Told when the account changes on the SDK's side.
 */
public interface SDKChangeAccCallBack {
    void doSwitch();
}
