/*
 * Describes one payment method: its available specs, availability check, reusability, type, and
 * the processor that builds its form.
 */
package payment.method;

import b9.R1_2;

import java.util.Set;

public interface PaymentMethodDefinition {
    Set getAvailableSpecs(boolean enabled);

    boolean isAvailable(ClientSecretHandler clientSecretHandler);

    boolean isReusable();

    R1_2 getType();

    PaymentMethodProcessor getFormSpec();
}
