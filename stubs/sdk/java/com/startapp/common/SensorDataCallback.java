// Stand-in for the StartApp SDK (not served by any registry): the callback that receives sensor data.
package com.startapp.common;

import org.json.JSONArray;

public interface SensorDataCallback {
    void onSensorData(JSONArray data);
}
