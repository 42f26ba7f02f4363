/*
 * Bridges a ClickSource click callback to a ClickHandler, forwarding each event's string with the
 * flag fixed at true and returning the handler's answer.
 */
package com.startapp.internal;

public class ClickListenerAdapter implements ClickSource.ClickCallback {
    public final ClickHandler handler;

    public ClickListenerAdapter(ClickHandler h) {
        this.handler = h;
    }

    @Override
    public boolean onClickEvent(String param) {
        return this.handler.handleClick(param, true);
    }
}
