package com.startapp.internal;

/**
 * A property that can be reached by reflection.
 */
public interface ReflectiveProperty extends Accessor {
}
