/*
 * Extends the processor for methods described by a SharedDataSpec. Each method takes the client
 * secret handler and the spec, and builds transaction arguments, form elements, shared-data
 * elements or a form spec from them.
 */
package payment.method;

import L9.h0_2;

import com.stripe.android.ui.core.elements.SharedDataSpec;

import java.util.ArrayList;
import java.util.List;

public interface SharedDataPaymentHandler extends PaymentMethodProcessor {
    W8.a_2 createTransactionArgs(ClientSecretHandler clientSecretHandler, SharedDataSpec sharedDataSpec, S9.c_2 options);

    List createFormElements(ClientSecretHandler clientSecretHandler, SharedDataSpec sharedDataSpec, h0_2 arguments, DiasporaBody diasporaBody);

    ArrayList createSharedDataElements(ClientSecretHandler clientSecretHandler, SharedDataSpec sharedDataSpec, h0_2 arguments);

    X8.f_2 createSharedDataFormSpec(ClientSecretHandler clientSecretHandler, SharedDataSpec sharedDataSpec);
}
