/*
 * Extends the processor with mandate creation from a flag and options, intent lookup, and a launch
 * spec.
 */
package payment.method;

import java.util.List;

public interface CheckoutPaymentHandler extends PaymentMethodProcessor {
    W8.a_2 createMandate(boolean flag, S9.c_2 options);

    List getIntents(ClientSecretHandler clientSecretHandler, DiasporaBody diasporaBody);

    X8.f_2 getLaunchSpec();
}
