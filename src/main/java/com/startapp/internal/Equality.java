package com.startapp.internal;

public final class Equality {
    /**
     * Private constructor: the class holds only static helpers.
     */
    private Equality() {
    }

    /**
     * Null-safe equals: two nulls are equal.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
