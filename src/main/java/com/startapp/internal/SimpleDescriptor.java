package com.startapp.internal;

/**
 * Holds an owner, name and signature fixed at construction and hands them back through the
 * PropertyImpl accessors.
 */
public class SimpleDescriptor extends PropertyImpl {
    public final ClassRef owner;
    public final String name;
    public final String signature;

    public SimpleDescriptor(ClassRef owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ClassRef getOwner() {
        return owner;
    }

    @Override
    public String getSignature() {
        return signature;
    }
}
