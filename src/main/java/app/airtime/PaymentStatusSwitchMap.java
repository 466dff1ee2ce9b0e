/*
 * Builds, once at class load, a table from PaymentStatus ordinals to branch numbers 1 through 5
 * for switching over a status.
 */
package app.airtime;

public abstract class PaymentStatusSwitchMap {
    // Maps each PaymentStatus ordinal to its switch branch index
    public static final int[] statusMapping;

    static {
        // The table is sized from the live enum, so an ordinal without an entry stays 0 and
        // matches no branch.
        int[] iArr = new int[PaymentStatus.values().length];
        // NoSuchFieldError is swallowed, so a constant absent at run time only skips its entry.
        try {
            iArr[PaymentStatus.FORMULAIRE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PaymentStatus.EN_COURS.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PaymentStatus.CONFIRMEE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PaymentStatus.ECHOUEE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PaymentStatus.ATTENTE_LONGUE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        statusMapping = iArr;
    }
}
