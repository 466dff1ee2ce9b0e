/*
 * Click action that hands its payment option to the onSelect callback. Both selector branches make
 * the same call, so any selector value gives the same result.
 */
package app.transport.interurbain;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class PaymentOptionAction implements Function0 {
    public final Function1 onSelect;
    public final PaymentMethod option;
    public final int selector;

    public PaymentOptionAction(Function1 function1, PaymentMethod paymentMethod, int i) {
        this.selector = i;
        this.onSelect = function1;
        this.option = paymentMethod;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // The callback's return value is dropped, and the action returns Unit.
                this.onSelect.invoke(this.option);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.option);
                return Unit.INSTANCE;
        }
    }
}
