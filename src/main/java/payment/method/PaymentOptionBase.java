/*
 * Empty abstract layer over PaymentOption that declares no members of its own.
 */
package payment.method;

public abstract class PaymentOptionBase extends PaymentOption {
}
