/*
 * Attestation event for the token-request step. Like PrepareEvent, it carries no fields, returns a
 * fixed key from b() and returns the shared wb.A_2.a from getParams().
 */
package attestation.events;

import java.util.Map;

public final class RequestTokenEvent implements AttestationEvent {
    public static final RequestTokenEvent INSTANCE = new RequestTokenEvent();

    public RequestTokenEvent() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestTokenEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final String b() {
        return "elements.attestation.confirmation.request_token";
    }

    @Override
    public final Map getParams() {
        return wb.A_2.a;
    }

    @Override
    public final int hashCode() {
        // The constant hash stays consistent with equals, under which every instance equals every
        // other instance.
        return -1668146451;
    }

    @Override
    public final String toString() {
        return "RequestToken";
    }
}
