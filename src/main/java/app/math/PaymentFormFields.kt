/*
 * Builds the save-related payment form elements and decides save consent. addSaveFields appends
 * one element every time and a second only when the metadata flag is set, passing it the first
 * element's flow. resolveSaveConsent picks the save decision from the behavior variant, the intent
 * and the user's selection.
 */
package app.math

import Ba.Y0_2
import Ba.g1_2
import Y8.E_2
import Y8.G_2
import Y8.H_2
import Y8.I_2
import Y8.J_2
import Y8.O_2
import b9.T2_2
import b9.V3_2
import b9.v1
import com.stripe.android.uicore.elements.IdentifierSpec
import java.util.AbstractList

/**
 * Adds the save-for-future-use element and, when the metadata enables it,
 * the set-as-default element initialised from the form's initial values.
 */
internal fun AbstractList<Any>.addSaveFields(
    metadata: E_2,
    formArguments: O_2
) {
    // A null r or null d counts as false, so only an explicit true adds the second element.
    val save = (metadata.r?.d) ?: false

    val saveForFutureUseElement = Y0_2(
        formArguments.f,
        formArguments.g
    )
    // This flow is later handed to the second element, which links the two elements.
    val saveForFutureUseFlow = saveForFutureUseElement.c.f
    this.add(saveForFutureUseElement)
    if (save) {
        // The first entry whose key's v1 matches SetAsDefaultPaymentMethod's exactly
        // (case-sensitive) gives the initial value. A missing entry or a null value gives false.
        val sugar = when (val identifierOne =
            formArguments.c.entries.firstOrNull {
                it.key.v1.equals(
                    IdentifierSpec.SetAsDefaultPaymentMethod.v1,
                    false
                )
            }) {
            null -> false
            else -> identifierOne.value?.toBoolean() ?: false
        }
        this.add(
            g1_2(
                sugar,
                saveForFutureUseFlow,
                formArguments.n
            )
        )
    }
}

internal fun resolveSaveConsent(
    code: String,
    paymentMethodSaveConsentBehavior: J_2,
    intent: V3_2,
    userSelectedValue: Boolean
): Boolean {
    // The when has no else branch, so every J_2 subtype must appear in it. G_2 always gives false,
    // and H_2 passes userSelectedValue through unchanged.
    return when (paymentMethodSaveConsentBehavior) {
        is G_2 -> false

        is I_2 -> {
            // For I_2, a T2_2 intent or a v1 intent where b(code) is true gives false. Otherwise
            // the user's choice stands.
            when (intent) {
                is v1 -> if (intent.b(code)) false else userSelectedValue

                is T2_2 -> false
            }
        }

        is H_2 -> userSelectedValue
    }
}
