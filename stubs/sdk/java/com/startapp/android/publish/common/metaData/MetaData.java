// Stand-in for the StartApp SDK (not served by any registry): the SDK's settings, here local only.
package com.startapp.android.publish.common.metaData;

public class MetaData {
    private static final MetaData INSTANCE = new MetaData();

    public SensorsConfig sensorsConfig = new SensorsConfig();

    public static MetaData getInstance() {
        return INSTANCE;
    }

    public SensorsConfig getSensorsConfig() {
        return sensorsConfig;
    }
}
