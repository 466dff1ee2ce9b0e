/*
 * Static table that turns the enum ordinals of b9.k card brands into consecutive case numbers 1 to
 * 7 for a switch, built once in the static initialiser.
 */
package payment.method;

/** Correspondance des marques de carte vers les cas d'un switch. */
public abstract class CardBrandMapping {
    public static final int[] $SwitchMap$b9$k;

    static {
        int[] iArr = new int[b9.k.values().length];
        // Each entry is guarded separately. If a constant is absent at runtime, NoSuchFieldError
        // is swallowed and that slot stays 0, which matches no case.
        try {
            iArr[b9.k.Visa.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[b9.k.MasterCard.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[b9.k.AmericanExpress.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[b9.k.Discover.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[b9.k.DinersClub.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[b9.k.JCB.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[b9.k.UnionPay.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        $SwitchMap$b9$k = iArr;
    }
}
