/*
 * Receives sensor events for a SensorCollector, storing each in its collector and finishing the
 * round when the stored count matches the number of registered sensors.
 */
package com.startapp.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.startapp.common.SensorDataCallback;

public class SensorEventAdapter implements SensorEventListener {
    public final SensorCollector owner;

    public SensorEventAdapter(SensorCollector collector) {
        this.owner = collector;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // addEvent's return is compared to the registration count; e.g. with 3 sensors registered,
        // delivery happens when it returns 3.
        int result = this.owner.collector.addEvent(event);
        // once every registered sensor has reported, stop listening and deliver the data
        if (result == SensorCollector.getRegisteredCount(this.owner)) {
            this.owner.unregisterSensors();
            SensorDataCallback callback = this.owner.callback;
            if (callback != null) {
                callback.onSensorData(this.owner.collectData());
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int param) {
    }
}
