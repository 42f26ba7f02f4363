/*
 * Gathers one round of readings from a configured set of device sensors. The constructor keeps,
 * per sensor type, the minimum SDK level and rate of each sensor the MetaData sensors config marks
 * enabled; registerSensors then attaches the shared SensorEventAdapter to every such sensor the
 * device has and the running SDK allows, counting them. The adapter feeds events to the
 * SensorDataCollector and, once its returned count equals that registration count, unregisters and
 * delivers collectData's JSON to the callback.
 */
package com.startapp.internal;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.startapp.android.publish.common.metaData.MetaData;
import com.startapp.android.publish.common.metaData.SensorConfig;
import com.startapp.android.publish.common.metaData.SensorsConfig;
import com.startapp.common.SensorDataCallback;

import java.util.HashMap;

import org.json.JSONArray;

public class SensorCollector {
    public HashMap<Integer, SensorRate> rates;
    public SensorDataCallback callback;
    public SensorEventListener listener;
    public SensorDataCollector collector;

    public SensorManager sensorManager;
    /**
     * Number of successful listener registrations; registerSensors only adds to it, so it
     * accumulates over repeated calls.
     */
    public int registeredCount;

    public SensorCollector(Context context, SensorDataCallback sensorCollectorCallback) {
        this.rates = null;
        this.listener = new SensorEventAdapter(this);
        this.collector = new SensorDataCollector();
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.callback = sensorCollectorCallback;
        this.registeredCount = 0;
        // Filled before registerSensors runs; a disabled sensor type gets no entry, so it is never
        // registered.
        this.rates = new HashMap<>();
        SensorsConfig sensorsConfig = MetaData.getInstance().getSensorsConfig();
        this.putRate(Sensor.TYPE_AMBIENT_TEMPERATURE, sensorsConfig.getAmbientTemperatureSensor());
        this.putRate(Sensor.TYPE_GRAVITY, sensorsConfig.getGravitySensor());
        this.putRate(Sensor.TYPE_LIGHT, sensorsConfig.getLightSensor());
        this.putRate(Sensor.TYPE_LINEAR_ACCELERATION, sensorsConfig.getLinearAccelerationSensor());
        this.putRate(Sensor.TYPE_MAGNETIC_FIELD, sensorsConfig.getMagneticFieldSensor());
        this.putRate(Sensor.TYPE_PRESSURE, sensorsConfig.getPressureSensor());
        this.putRate(Sensor.TYPE_RELATIVE_HUMIDITY, sensorsConfig.getRelativeHumiditySensor());
        this.putRate(Sensor.TYPE_ROTATION_VECTOR, sensorsConfig.getRotationVectorSensor());
        this.putRate(Sensor.TYPE_GYROSCOPE_UNCALIBRATED, sensorsConfig.getGyroscopeUncalibratedSensor());
    }

    public static int getRegisteredCount(SensorCollector collector) {
        return collector.registeredCount;
    }

    private void putRate(int key, SensorConfig value) {
        if (value.isEnabled()) {
            this.rates.put(key, new SensorRate(value.getMinApiLevel(), value.getRate()));
        }
    }

    public void registerSensors() {
        for (Integer sensorType : this.rates.keySet()) {
            SensorRate rate = this.rates.get(sensorType);

            // For example a type with minSdk 24 is skipped on SDK 23; a device lacking the sensor
            // returns null from getDefaultSensor and is skipped too, so neither counts.
            if (Build.VERSION.SDK_INT >= rate.getMinSdk()) {
                Sensor sensor = sensorManager.getDefaultSensor(sensorType);
                if (sensor != null) {
                    sensorManager.registerListener(listener, sensor, rate.getRate());
                    ++this.registeredCount;
                }
            }
        }
    }

    public void unregisterSensors() {
        // Detaches the one shared listener from all sensors it was registered on.
        this.sensorManager.unregisterListener(this.listener);
    }

    public JSONArray collectData() {
        JSONArray array;
        try {
            // Any failure while converting yields null instead of an exception.
            array = this.collector.toJson();
        } catch (Exception ignored) {
            array = null;
        }

        return array;
    }

    public class SensorRate {
        public int rate;
        public int minSdk;

        public SensorRate(int minSdk, int rate) {
            this.minSdk = minSdk;
            this.rate = rate;
        }

        public int getRate() {
            return this.rate;
        }

        public int getMinSdk() {
            return this.minSdk;
        }
    }
}
