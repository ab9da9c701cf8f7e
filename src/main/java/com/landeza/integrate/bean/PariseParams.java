/*
 * Holds one address, which ZYSDK.parise parses and opens without checking it.
 */
package com.landeza.integrate.bean;

/**
 * The page that ZYSDK.parise opens.
 */
public class PariseParams {
    private String mainFaceUrl;

    public String getMainFaceUrl() {
        return mainFaceUrl;
    }

    public void setMainFaceUrl(String mainFaceUrl) {
        this.mainFaceUrl = mainFaceUrl;
    }
}
