package com.landeza.integrate.bean;

/**
 * A signed-in account as the game gets it: the token is the JSON of uid, token and sdk.
 */
public class LoginResult {
    private String token;
    private String subChannel;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }
}
