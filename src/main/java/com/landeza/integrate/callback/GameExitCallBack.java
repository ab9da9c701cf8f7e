package com.landeza.integrate.callback;

/**
 * Answer to ZYSDK.exit: didExit lets the game go on to ZYSDK.onBackPressed.
 */
public interface GameExitCallBack {
    void didExit();
    void cancelExit();
}
