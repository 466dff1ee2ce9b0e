/*
 * Attestation success event that records a duration and picks its event key from kind.
 */
package attestation.events;

import java.util.Map;

public final class SucceededEvent implements AttestationEvent {
    // 0: prepare succeeded, otherwise request token succeeded
    public final int kind;
    public final Map params;

    public SucceededEvent(Float f, int i) {
        this.kind = i;
        // Both branches store the same one-entry map under "duration" holding f, so kind only
        // changes what b() returns.
        switch (i) {
            case 1:
                this.params = wb.H_2.b(new vb.j("duration", f));
                return;
            default:
                this.params = wb.H_2.b(new vb.j("duration", f));
                return;
        }
    }

    @Override
    public final String b() {
        // Only 0 selects the prepare key; 1 or any other value, such as 7, yields the
        // request_token key.
        switch (this.kind) {
            case 0:
                return "elements.attestation.confirmation.prepare.succeeded";
            default:
                return "elements.attestation.confirmation.request_token.succeeded";
        }
    }

    @Override
    public final Map getParams() {
        switch (this.kind) {
            case 0:
                return this.params;
            default:
                return this.params;
        }
    }
}
