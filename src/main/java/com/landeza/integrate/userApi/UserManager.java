/*
 * Single shared instance that parses the account JSON, builds a LoginResult from it and reports it
 * through SDKHelper.loginSuccess.
 */
package com.landeza.integrate.userApi;

import android.app.Activity;

import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.helper.SDKHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a signed-in account (the JSON of uid, token and sdk) into the game's LoginResult.
 */
public class UserManager {
    private static UserManager instance;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public void login(String strToken, Activity activity) throws JSONException {
        LoginResult result = new LoginResult();
        result.setToken(strToken);
        // The full JSON stays as the token; only its sdk field becomes the sub-channel. Bad JSON
        // or a missing sdk key throws JSONException before loginSuccess, so the game callback
        // hears nothing.
        result.setSubChannel(new JSONObject(strToken).getString("sdk"));
        SDKHelper.loginSuccess(result);
    }
}
