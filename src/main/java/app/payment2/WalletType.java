/*
 * Binds each wallet type to the payment selection it stands for; the selection is fixed when the
 * constant is created and read through getPaymentSelection.
 */
package app.payment2;

public enum WalletType {
    GooglePay(S9.g_2.a),
    Link(new S9.h_2(null, null, null, 7));

    private static final Cb.a_2 $ENTRIES = X1.t0_2.a(values());

    public final PaymentSelection getPaymentSelection() {
        return this.paymentSelection;
    }

    private final PaymentSelection paymentSelection;


    WalletType(PaymentSelection paymentSelection) {
        this.paymentSelection = paymentSelection;
    }
}
