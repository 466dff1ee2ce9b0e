/*
 * Attestation event for the prepare step: b() returns a fixed event key and getParams() returns
 * the shared wb.A_2.a value, and the class keeps no per-instance state.
 */
package attestation.events;

import java.util.Map;

public final class PrepareEvent implements AttestationEvent {
    public static final PrepareEvent INSTANCE = new PrepareEvent();

    public PrepareEvent() {
    }

    @Override
    public final boolean equals(Object obj) {
        // The class holds no fields, so any two instances compare equal, which is why hashCode can
        // be a constant.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrepareEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final String b() {
        return "elements.attestation.confirmation.prepare";
    }

    @Override
    public final Map getParams() {
        return wb.A_2.a;
    }

    @Override
    public final int hashCode() {
        return -1347982108;
    }

    @Override
    public final String toString() {
        return "Prepare";
    }
}
