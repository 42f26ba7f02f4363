package com.startapp.internal;

/**
 * A reference to a property, optionally bound to a receiver. With no reflection library present,
 * compute() resolves the reference to itself.
 */
public abstract class PropertyBase implements Accessor {
    /**
     * A fresh Object compared by identity, so no real receiver can be mistaken for it.
     */
    public static final Object NO_RECEIVER = new Object();

    public final Object receiver;

    public PropertyBase(Object receiver) {
        this.receiver = receiver;
    }

    public abstract ClassRef getOwner();

    public abstract String getName();

    public abstract String getSignature();

    public Object getBoundReceiver() {
        return receiver;
    }

    public Accessor compute() {
        return this;
    }
}
