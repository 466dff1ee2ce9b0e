/*
 * Tracks one customer analytics event each time a callback receives a Result, with caseIndex
 * choosing the event and productUsageTokens attached to it. The instance is the callback itself:
 * it is built with its presenter, tokens and index, then invoked with the outcome.
 */
package app.ui.lambda

import com.stripe.android.networking.PaymentAnalyticsEvent

class CustomerEventLambda(
    val presenter: AutoDebitCardScopeUpdate,
    val productUsageTokens: Set<String>,
    val caseIndex: Int,
) : (Result<Any?>) -> Unit {
    /**
     * p1 is never read, so the event is tracked the same way whether the operation succeeded or
     * failed.
     */
    override operator fun invoke(p1: Result<Any?>) {
        // Indexes 0 and 1 both track CustomerDetachPaymentMethod and 2 tracks CustomerRetrieve;
        // every other value, negatives included, tracks CustomerRetrievePaymentMethods, so
        // caseIndex 7 tracks the payment-methods retrieval.
        when (caseIndex) {
            0 -> {
                presenter.analytics.track(
                    presenter.dialogContent.buildEvent(
                        event = PaymentAnalyticsEvent.CustomerDetachPaymentMethod,
                        productUsageTokens = productUsageTokens
                    )
                )
            }
            1 -> {
                presenter.analytics.track(
                    presenter.dialogContent.buildEvent(
                        event = PaymentAnalyticsEvent.CustomerDetachPaymentMethod,
                        productUsageTokens = productUsageTokens
                    )
                )
            }
            2 -> {
                presenter.analytics.track(
                    presenter.dialogContent.buildEvent(
                        event = PaymentAnalyticsEvent.CustomerRetrieve,
                        productUsageTokens = productUsageTokens
                    )
                )
            }
            else -> {
                presenter.analytics.track(
                    presenter.dialogContent.buildEvent(
                        event = PaymentAnalyticsEvent.CustomerRetrievePaymentMethods,
                        productUsageTokens = productUsageTokens
                    )
                )
            }
        }
    }
}
