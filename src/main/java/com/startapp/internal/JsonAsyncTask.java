/*
 * Adds a name set, a JSON parameter object and a timeout to BaseAsyncTask's options and listener
 * handling.
 */
package com.startapp.internal;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class JsonAsyncTask extends BaseAsyncTask {
    public final HashSet<String> names;
    public final JSONObject params;
    public final double timeout;

    public JsonAsyncTask(TaskOptions options, HashSet<String> names, JSONObject params, double timeout) {
        super(options);
        // Copied so later edits to the caller's set do not change this task.
        this.names = new HashSet<>(names);
        this.params = params;
        this.timeout = timeout;
    }
}
