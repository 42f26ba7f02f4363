package com.startapp.internal;

/**
 * What a property reference resolves to when computed.
 */
public interface Accessor {
}
