/*
 * Three wallets, each carrying a lowercase snake_case code returned by getCode. getEntries exposes
 * the cached entries, and Companion holds a ListItem.
 */
package payment.method;

import X1.t0_2;

public enum WalletType {
    GooglePay("google_pay"),
    Link("link"),
    ShopPay("shop_pay");

    private static final Cb.a_2 $ENTRIES = t0_2.a(values());
    public static final ListItem Companion = new ListItem();
    private final String code;

    WalletType(String str) {
        this.code = str;
    }

    public static Cb.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getCode() {
        return this.code;
    }
}
