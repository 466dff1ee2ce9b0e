/*
 * Enumerates eight button kinds: seven action verbs and Plain.
 */
package app.payment2;

public enum ButtonType {

    Buy,
    Book,
    Checkout,
    Donate,
    Order,
    Pay,
    Subscribe,

    Plain;

    private static final Cb.a_2 $ENTRIES = X1.t0_2.a(values());
}
