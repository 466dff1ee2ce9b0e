/*
 * Operations a payment method's processor performs against a definition, a client secret handler
 * and a list of entries: building fields, a form spec and a request, and checking whether the
 * method is supported.
 */
package payment.method;

import java.util.ArrayList;
import java.util.List;

public interface PaymentMethodProcessor {
    List createFields(PaymentMethodDefinition paymentMethodDefinition, ClientSecretHandler clientSecretHandler, ArrayList entries, DiasporaBody diasporaBody);

    X8.f_2 createFormSpec(ClientSecretHandler clientSecretHandler, PaymentMethodDefinition paymentMethodDefinition, ArrayList entries);

    W8.a_2 createRequest(PaymentMethodDefinition paymentMethodDefinition, ClientSecretHandler clientSecretHandler, ArrayList entries, boolean flag);

    boolean isSupported(PaymentMethodDefinition paymentMethodDefinition, ArrayList entries);
}
