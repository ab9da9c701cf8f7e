/*
 * Holds the bitmap that ZYSDK.share writes out as PNG; it must be set before sharing, since share
 * compresses it without a null check.
 */
package com.landeza.integrate.bean;

import android.graphics.Bitmap;

/**
 * The image that ZYSDK.share sends.
 */
public class ShareParams {
    private Bitmap shareBitmap;
    private int shareChannel;

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public void setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
    }
}
