// Stand-in for the StartApp SDK (not served by any registry): the settings of one sensor.
package com.startapp.android.publish.common.metaData;

import android.hardware.SensorManager;

public class SensorConfig {
    public boolean enabled = true;
    public int minApiLevel;
    public int rate = SensorManager.SENSOR_DELAY_NORMAL;

    public SensorConfig(int minApiLevel) {
        this.minApiLevel = minApiLevel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getMinApiLevel() {
        return minApiLevel;
    }

    public int getRate() {
        return rate;
    }
}
