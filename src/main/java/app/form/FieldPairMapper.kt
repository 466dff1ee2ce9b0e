/*
 * Pairs a FieldValue with an identifier from formState's fieldGroup: the first field's for kind 0,
 * the second's for kind 1, and the third's for any other kind.
 */
package app.form

import com.stripe.android.uicore.elements.IdentifierSpec
import formfields.FieldValue

/** Pairs a field value with the identifier selected by [kind]. */
class FieldPairMapper(
    val formState: ComposableSingletons,
    val kind: Int,
) : Function1<FieldValue, Pair<IdentifierSpec, FieldValue>> {

    override fun invoke(value: FieldValue): Pair<IdentifierSpec, FieldValue> =
        when (kind) {
            0 -> formState.fieldGroup.firstField.identifier to value
            1 -> formState.fieldGroup.secondField.identifier to value
            else -> formState.fieldGroup.thirdField.identifier to value
        }
}
