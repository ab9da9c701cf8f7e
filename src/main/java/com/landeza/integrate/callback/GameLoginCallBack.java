/*
 * Every result arrives through SDKHelper; loginSuccess comes via UserManager with the token JSON
 * and its sdk value as sub-channel.
 */
package com.landeza.integrate.callback;

import com.landeza.integrate.bean.LoginResult;

/**
 * Result of ZYSDK.login and ZYSDK.changeAccount.
 */
public interface GameLoginCallBack {
    void loginSuccess(LoginResult loginResult);
    void loginFail();
    void loginCancel();
}
