package choice

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.composables.SheetContentState
import app.composables.SheetSelection

/** A choice sheet's model, passed on alone (restarted by the glue `address.input.MultiSceneLambda`; no file tells more than its values and their names). */
class ChoiceModel

/** A choice sheet's state, passed on alone (restarted by the glue `address.input.MultiSceneLambda`; no file tells more than its values and their names). */
class ChoiceState

/** A choice sheet (restarted by the glue `address.input.MultiSceneLambda`; no file tells more than its values and their names). */
object ChoiceSheet {
    /** Its column on [modifier], faded while not [enabled]: none of its values holds a choice to show. */
    @Composable @JvmStatic
    fun show(
        sheetModel: ChoiceModel, contentState: SheetContentState, selection: SheetSelection, onChoiceChange: ChoiceState,
        enabled: Boolean, isSelected: (Any?) -> Any?, modifier: Modifier, rowModifier: Boolean?,
    ) = Column(modifier.alpha(if (enabled) 1f else 0.5f)) {}
}
