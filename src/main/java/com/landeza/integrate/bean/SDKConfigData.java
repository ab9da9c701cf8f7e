/*
 * Read-only lookup over the loaded properties; getValue returns null for any key the file lacks,
 * as in the test that leaves out thirdAppKey.
 */
package com.landeza.integrate.bean;

import java.util.Properties;

/**
 * The SDK settings (assets/sdk_config.properties): thirdAppId, thirdAppKey, isLandscape.
 */
public class SDKConfigData {
    private final Properties values;

    public SDKConfigData(Properties values) {
        this.values = values;
    }

    public String getValue(String key) {
        return values.getProperty(key);
    }
}
