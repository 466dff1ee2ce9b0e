/*
 * Static switch table that gives WalletType ordinals the case numbers 1 for GooglePay, 2 for Link
 * and 3 for ShopPay, so switches keep working if the constants are reordered.
 */
package payment.method;

/** Correspondance des portefeuilles vers les cas d'un switch. */
public abstract class WalletTypeMapping {
    public static final int[] $SwitchMap$payment$method$WalletType;

    static {
        int[] iArr = new int[WalletType.values().length];
        // A missing constant is skipped through the caught NoSuchFieldError, which leaves its slot
        // at 0.
        try {
            iArr[WalletType.GooglePay.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[WalletType.Link.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[WalletType.ShopPay.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$payment$method$WalletType = iArr;
    }
}
