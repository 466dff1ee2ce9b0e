package payment

/** A payment form's state: the method the user selected, if any. */
class PaymentUiState(val selectedMethod: Any? = null)
