/*
 * Holds one form field's state as flows and draws it as a text field. setChecked writes a private
 * checked flow, and checkedFlow maps that flow for observers. The label starts from the given
 * error, and validityFlow is recomputed whenever the flag or the value flow changes.
 */
package app.ui.form

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.feature.aujourdhui.MappingFunction
import app.form.FormLambdas
import app.math.FlowUtils
import app.text.PaymentError
import app.ui.compat.composeIn
import com.stripe.android.uicore.elements.IdentifierSpec
import kotlinx.coroutines.flow.MutableStateFlow

class FieldStateController(error: PaymentError, val onChange: () -> Unit) : FormStateHolder,
    InputFieldController, FieldRenderer {

    private val _checked = MutableStateFlow(false)
    override fun setChecked(checked: Boolean) {
        _checked.value = checked
    }

    val label = FlowUtils.stateOf(error)

    private val _rawValue = FlowUtils.stateOf("")
    private val _value = FlowUtils.stateOf("")
    private val _flag = FlowUtils.stateOf(false)

    /**
     * Derived from _checked, so each setChecked call reaches collectors of checkedFlow without a
     * separate notification.
     */
    override val checkedFlow = FlowUtils.map(_checked, MappingFunction(28))

    override fun setRawValue(raw: String) {
    }

    override val validity get() = throw NullPointerException()

    override val validityFlow = FlowUtils.combine(
        _flag,
        _value,
        FormLambdas(14)
    )

    override fun render(
        visible: Boolean,
        field: FormFieldItem,
        modifier: Modifier,
        allowed: Set<*>?,
        disallowed: IdentifierSpec?,
        composer: Composer,
        changed: Int
    ) = composeIn(composer, changed) {
        StripeTextField(this, null, visible, null)
    }
}
