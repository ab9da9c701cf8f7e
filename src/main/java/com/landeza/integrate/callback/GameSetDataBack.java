package com.landeza.integrate.callback;

/**
 * Result of ZYSDK.setData.
 */
public interface GameSetDataBack {
    void setDataSuccess();
    void setDataFail();
}
