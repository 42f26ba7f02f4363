/*
 * Keeps the newest event per sensor type and serializes them as JSON objects of type, ts and
 * values. Both methods lock the object, so adding and serializing from different threads do not
 * interleave.
 */
package com.startapp.internal;

import android.hardware.SensorEvent;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the latest reading of each sensor type.
 */
public class SensorDataCollector {
    public final Map<Integer, SensorEvent> readings = new LinkedHashMap<>();

    /**
     * Returns how many sensors have reported so far.
     */
    public synchronized int addEvent(SensorEvent event) {
        // A repeated type replaces its event but keeps its first position, since LinkedHashMap
        // keeps insertion order on re-put.
        readings.put(event.sensor.getType(), event);
        return readings.size();
    }

    public synchronized JSONArray toJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (SensorEvent event : readings.values()) {
            JSONArray values = new JSONArray();
            for (float value : event.values) {
                values.put((double) value);
            }
            array.put(new JSONObject()
                    .put("type", event.sensor.getType())
                    .put("ts", event.timestamp)
                    .put("values", values));
        }
        return array;
    }
}
