/*
 * Base for AsyncTask jobs that report completion to an optional listener: onPostExecute casts the
 * result to a String and hands it to notifyListener, which, when a listener is set, calls
 * onTaskComplete with the task itself.
 */
package com.startapp.internal;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

public abstract class BaseAsyncTask extends AsyncTask {
    public final TaskOptions options;
    public TaskListener listener;

    public BaseAsyncTask(TaskOptions options) {
        this.options = options;
    }

    public void setListener(TaskListener taskListener) {
        this.listener = taskListener;
    }

    public void notifyListener(String str) {
        TaskListener taskListener = this.listener;
        if (taskListener != null) {
            ((TaskResultListener) taskListener).onTaskComplete(this);
        }
    }

    /**
     * Runs on the given pool instead of AsyncTask's default executor.
     */
    public void executeOn(ThreadPoolExecutor threadPoolExecutor) {
        executeOnExecutor(threadPoolExecutor);
    }

    @Override
    public void onPostExecute(Object result) {
        notifyListener((String) result);
    }

    public interface TaskListener {
    }

    public interface TaskOptions {
    }
}
