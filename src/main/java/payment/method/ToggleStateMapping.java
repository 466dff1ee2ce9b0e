/*
 * Static switch table that maps q0_2 ordinals to cases 1 for Enabled, 2 for Partial and 3 for
 * Disabled, built once in the static initialiser.
 */
package payment.method;

import b9.q0_2;

/** Correspondance des etats d'activation vers les cas d'un switch. */
public abstract class ToggleStateMapping {
    public static final int[] $SwitchMap$b9$q0_2;

    static {
        int[] iArr = new int[q0_2.values().length];
        // A constant missing at runtime leaves its slot at 0, which no case matches, instead of
        // failing class initialisation.
        try {
            iArr[q0_2.Enabled.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[q0_2.Partial.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[q0_2.Disabled.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$b9$q0_2 = iArr;
    }
}
