package cardpayment

/** How a card payment in the payment sheet ended. */
sealed interface CardPaymentResult

data object CardPaymentAccepted : CardPaymentResult

data object CardPaymentCanceled : CardPaymentResult

/** Refused or failed, with the message to show. */
data class CardPaymentFailed(val message: String) : CardPaymentResult
