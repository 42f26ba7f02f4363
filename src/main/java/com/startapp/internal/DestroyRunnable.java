/*
 * Destroys the controller's WebView, then tells its loader the work is complete, in that order.
 */
package com.startapp.internal;

public class DestroyRunnable implements Runnable {
    public final WebController holder;

    public DestroyRunnable(WebController controller) {
        this.holder = controller;
    }

    @Override
    public void run() {
        holder.webView.destroy();
        holder.loader.onComplete();
    }
}
