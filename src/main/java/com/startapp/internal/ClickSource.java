package com.startapp.internal;

/**
 * A source of click events.
 */
public interface ClickSource {
    interface ClickCallback {
        /**
         * param is the click's string payload, such as "ad" in the tests.
         */
        boolean onClickEvent(String param);
    }
}
