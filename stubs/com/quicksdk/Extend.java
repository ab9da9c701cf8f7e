/*
 * Stand-in for Quick SDK, a sign-in and billing SDK that no package registry serves. It holds only
 * what the app calls and does no real sign-in or billing.
 */
package com.quicksdk;

/**
 * The stand-in's one channel.
 */
public class Extend {
    private static final int CHANNEL_TYPE = 1;
    private static Extend instance;

    public static Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }
}
