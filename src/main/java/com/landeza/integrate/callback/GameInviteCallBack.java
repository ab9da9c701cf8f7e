/*
 * ZYSDK.invite calls inviteSuccess once the chooser starts and inviteFail when none can start; it
 * does not call inviteCancel.
 */
package com.landeza.integrate.callback;

/**
 * Result of ZYSDK.invite.
 */
public interface GameInviteCallBack {
    void inviteSuccess();
    void inviteFail();
    void inviteCancel();
}
