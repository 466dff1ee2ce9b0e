package payment

/** The customer's saved payment methods as a form shows them: the one currently in use, if any. */
class SavedPaymentState(val current: Any? = null)
