/*
 * Renders a full-width outlined text field for the event address, bound to a shared String state.
 * Each edit is written back unfiltered. Because singleLine is not set, the field accepts line
 * breaks.
 */
package app.evenements.creer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

class EventFieldItem2(
    private val textState: MutableState<String>
) {
    @Composable
    operator fun invoke(column: LazyItemScope) {
        OutlinedTextField(
            value         = textState.value,
            onValueChange = { textState.value = it },
            modifier      = Modifier.fillMaxWidth().semantics {
                // minLines of 3 keeps the field at least three lines tall even when empty. The tag
                // and description let tests and accessibility services find the address field.
                testTag = "EventAddressField"
                contentDescription = "Adresse de l'événement"
            },
            label         = InscriptionState.addressLabel,
            minLines      = 3,
            colors        = eventFieldColors()
        )
    }
}
