/*
 * Handles a click given its parameter and whether a user made it.
 */
package com.startapp.internal;

public interface ClickHandler {
    boolean handleClick(String param, boolean fromUser);
}
