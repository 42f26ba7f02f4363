/*
 * Destroys the given WebView, then hands the stored string to the controller loader's onComplete,
 * so the loader receives it after the view is gone.
 */
package com.startapp.internal;

import android.webkit.WebView;

public class WebViewLoadTask implements Runnable {
    public final WebController holder;
    public final WebView view;
    public final String data;

    public WebViewLoadTask(WebController controller, WebView view, String data) {
        this.holder = controller;
        this.view = view;
        this.data = data;
    }

    @Override
    public void run() {
        view.destroy();
        holder.loader.onComplete(data);
    }
}
