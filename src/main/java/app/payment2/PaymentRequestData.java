package app.payment2;

/**
 * A payment request's three optional parts, as EventDispatchAction builds it (variant 12). The
 * last argument marks, bit by bit, the parts left to their default, which is null.
 */
public final class PaymentRequestData {
    public final Object first;
    public final Object second;
    public final Object third;

    public PaymentRequestData(Object first, Object second, Object third, int defaults) {
        this.first = (defaults & 1) != 0 ? null : first;
        this.second = (defaults & 2) != 0 ? null : second;
        this.third = (defaults & 4) != 0 ? null : third;
    }
}
