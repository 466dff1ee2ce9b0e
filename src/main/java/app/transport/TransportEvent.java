/*
 * An immutable event pairing a byte-array payload with a priority, both required to be non-null.
 * Equality and hashing use the array's contents and the priority's own equals and hashCode.
 */
package app.transport;

import A1.c_2;

import java.util.Arrays;

public final class TransportEvent {
    public final byte[] payload;
    public final c_2 priority;

    public TransportEvent(Object obj, c_2 priority) {
        if (obj == null) {
            throw new NullPointerException("Null payload");
        }
        // The null check runs before this cast, so only a non-null object that is not a byte[]
        // throws ClassCastException here.
        this.payload = (byte[]) obj;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TransportEvent)) {
            return false;
        }
        TransportEvent transportEvent = (TransportEvent) obj;
        transportEvent.getClass();
        // Arrays.equals compares contents, so equal bytes held in separate arrays make equal
        // events.
        return Arrays.equals(this.payload, transportEvent.payload) && this.priority.equals(transportEvent.priority);
    }

    @Override
    public final int hashCode() {
        // Uses Arrays.hashCode to stay consistent with the content-based equals; the arithmetic is
        // in int and wraps on overflow.
        return (((1000003 * 1000003) ^ Arrays.hashCode(this.payload)) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        // Concatenating the array prints its type-and-hash form, not its bytes.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
