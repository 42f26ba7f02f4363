package com.startapp.internal;

import android.webkit.WebView;

/**
 * Holds a web view and the loader that is told when its work is done.
 */
public class WebController {
    public WebView webView;
    /**
     * Per the tests, the web tasks destroy webView before calling either onComplete.
     */
    public Loader loader;

    public WebController(WebView webView, Loader loader) {
        this.webView = webView;
        this.loader = loader;
    }

    public interface Loader {
        void onComplete();

        void onComplete(String data);
    }
}
