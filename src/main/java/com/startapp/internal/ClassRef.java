package com.startapp.internal;

/**
 * The class that owns a property; two refs are equal when they name the same class.
 */
public final class ClassRef {
    /**
     * Equality and hash depend only on jClass, keeping them consistent for hash maps; equals(null)
     * is false through instanceof.
     */
    public final Class<?> jClass;

    public ClassRef(Class<?> jClass) {
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassRef && jClass.equals(((ClassRef) other).jClass);
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        return jClass.getName();
    }
}
