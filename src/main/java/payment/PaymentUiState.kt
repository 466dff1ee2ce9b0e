package payment

/** A payment form's state: the method the user selected, if any, among the [options] offered. */
class PaymentUiState(val selectedMethod: Any? = null, val options: List<Any> = emptyList())
