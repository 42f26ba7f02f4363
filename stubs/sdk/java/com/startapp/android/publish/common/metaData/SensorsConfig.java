// Stand-in for the StartApp SDK (not served by any registry): which sensors to read; each is
// enabled from the API level that brought it.
package com.startapp.android.publish.common.metaData;

public class SensorsConfig {
    public SensorConfig ambientTemperature = new SensorConfig(14);
    public SensorConfig gravity = new SensorConfig(9);
    public SensorConfig light = new SensorConfig(3);
    public SensorConfig linearAcceleration = new SensorConfig(9);
    public SensorConfig magneticField = new SensorConfig(3);
    public SensorConfig pressure = new SensorConfig(9);
    public SensorConfig relativeHumidity = new SensorConfig(14);
    public SensorConfig rotationVector = new SensorConfig(9);
    public SensorConfig gyroscopeUncalibrated = new SensorConfig(18);

    public SensorConfig getAmbientTemperatureSensor() { return ambientTemperature; }
    public SensorConfig getGravitySensor() { return gravity; }
    public SensorConfig getLightSensor() { return light; }
    public SensorConfig getLinearAccelerationSensor() { return linearAcceleration; }
    public SensorConfig getMagneticFieldSensor() { return magneticField; }
    public SensorConfig getPressureSensor() { return pressure; }
    public SensorConfig getRelativeHumiditySensor() { return relativeHumidity; }
    public SensorConfig getRotationVectorSensor() { return rotationVector; }
    public SensorConfig getGyroscopeUncalibratedSensor() { return gyroscopeUncalibrated; }
}
