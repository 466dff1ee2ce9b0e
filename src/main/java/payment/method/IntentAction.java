/*
 * Two intent actions, SetupIntent and CreateAttach, with their entries cached in $ENTRIES.
 */
package payment.method;

import X1.t0_2;

public enum IntentAction {
    SetupIntent,
    CreateAttach;

    private static final Cb.a_2 $ENTRIES = t0_2.a(values());

    IntentAction() {
    }
}
