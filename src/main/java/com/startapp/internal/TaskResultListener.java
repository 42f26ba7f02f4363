package com.startapp.internal;

/**
 * The listener BaseAsyncTask hands its finished task to.
 */
public interface TaskResultListener extends BaseAsyncTask.TaskListener {
    /**
     * Receives the task itself, not its result; the tests check the same instance arrives.
     */
    void onTaskComplete(BaseAsyncTask task);
}
