/*
 * Plain holder for an invite; ZYSDK.invite reads only the URL from it.
 */
package com.landeza.integrate.bean;

/**
 * The invite that ZYSDK.invite sends.
 */
public class InviteParams {
    private int inviteChannel;
    private String inviteImageUrl;
    /**
     * Handed to the intent's text extra unchanged, null included.
     */
    private String inviteUrl;

    public void setInviteChannel(int inviteChannel) {
        this.inviteChannel = inviteChannel;
    }

    public void setInviteImageUrl(String inviteImageUrl) {
        this.inviteImageUrl = inviteImageUrl;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }
}
