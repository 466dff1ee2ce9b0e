/*
 * Captures a payment intent together with three flags copied from a U_2 configuration, and derives
 * whether action or confirmation is needed. Both derivations branch on stripeIntent.x0(). When
 * that is false, they consult the shared value f_2.a: d_2.a forces false, e_2.a forces true, and
 * any other value falls back to the next check.
 */
package paymentsheet

import A8.U_2
import b9.V3_2
import e8.d_2
import e8.e_2
import e8.f_2

internal class StripeIntentState(
    val stripeIntent: V3_2,
    val requiresConfirmation: Boolean,
    val isSaveEnabled: Boolean,
    val isReady: Boolean,
) {
    constructor(configuration: U_2) : this(
        stripeIntent = configuration.a,
        requiresConfirmation = configuration.r,
        isSaveEnabled = configuration.s,
        isReady = configuration.t,
    )

    fun isRequiresAction(): Boolean {
        return if (stripeIntent.x0()) {
            requiresConfirmation
        } else {
            // Example: with x0() false and f_2.a equal to e_2.a, the result is true whatever
            // requiresConfirmation holds.
            when (f_2.a as Any) {
                d_2.a -> false
                e_2.a -> true
                else -> requiresConfirmation
            }
        }
    }

    /**
     * With x0() true, this reduces to requiresConfirmation. With x0() false and an unmatched
     * f_2.a, isRequiresAction checks f_2.a again and also ends at requiresConfirmation.
     */
    val isConfirmationNeeded: Boolean
        get() =
            if (stripeIntent.x0()) {
                isRequiresAction()
            } else {
                when (f_2.a as Any) {
                    d_2.a -> false
                    e_2.a -> true
                    else -> isRequiresAction()
                }
            }
}
