/*
 * Defines a save-for-future-use form element whose only state is a toggle built from the merchant
 * name and the initial value. It reports no error, always counts as complete, ignores focus, and
 * takes its field value from the toggle's checked state.
 */
package app.form

import app.actions.ActionLambda
import com.stripe.android.uicore.elements.IdentifierSpec
import fielderrors.ErrorInfo
import app.math.FlowUtils
import app.ui.form.FormElement
import kotlinx.coroutines.flow.StateFlow

data class SaveForFutureUseElement(
    val initialValue: Boolean,
    val merchantName: String?
) : FormElement {
    override val identifier: IdentifierSpec = IdentifierSpec.SaveForFutureUse

    /**
     * This is not a constructor property, so data-class equality ignores it, and copy builds a
     * fresh toggle from initialValue.
     */
    val controller: ToggleHolder

    init {
        controller = ToggleHolder(merchantName, initialValue)
    }

    public override fun onFocusChanged(hasFocus: Boolean) {
    }

    public override fun getFieldError(): ErrorInfo? {
        return null
    }

    public override fun isComplete(): Boolean {
        return true
    }

    public override fun getFieldValueFlow(): StateFlow<*> {
        return FlowUtils.toFieldValueFlow(
            controller.isChecked,
            ActionLambda(this, 9)
        )
    }

    public override fun getVisibilityFlow(): StateFlow<*> {
        return FlowUtils.toVisibilityFlow(emptyList<Any>())
    }
}
