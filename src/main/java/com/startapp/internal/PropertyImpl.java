/*
 * Gives property descriptors value equality on owner, name, signature and bound receiver, a hash
 * built from the first three, and a toString that defers to compute() when it yields a different
 * object.
 */
package com.startapp.internal;

public abstract class PropertyImpl extends PropertyBase implements ReflectiveProperty {
    public PropertyImpl() {
        super(NO_RECEIVER);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (other instanceof PropertyImpl) {
            PropertyImpl that = (PropertyImpl) other;
            return this.getOwner().equals(that.getOwner()) &&
                    this.getName().equals(that.getName()) &&
                    this.getSignature().equals(that.getSignature()) &&
                    Equality.areEqual(this.getBoundReceiver(), that.getBoundReceiver());
        } else if (other instanceof ReflectiveProperty) {
            // A ReflectiveProperty of another kind is compared against this property's computed
            // form instead.
            return other.equals(this.compute());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // h = 31*(31*owner + name) + signature; the receiver is left out, so objects equal by
        // equals still hash alike.
        return (31 * ((31 * this.getOwner().hashCode()) + this.getName().hashCode())) + this.getSignature().hashCode();
    }

    @Override
    public String toString() {
        Accessor a = this.compute();
        if (a != this) {
            return a.toString();
        } else {
            StringBuilder sb = new StringBuilder("property ");
            sb.append(this.getName());
            sb.append(" (Kotlin reflection is not available)");
            return sb.toString();
        }
    }
}
