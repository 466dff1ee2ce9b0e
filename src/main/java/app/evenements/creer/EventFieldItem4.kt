/*
 * Renders a full-width, single-line outlined text field for a first name, backed by a shared
 * String state. Every keystroke replaces textState.value with the full new text, so the field and
 * the state never diverge.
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

class EventFieldItem4(
    private val textState: MutableState<String>,
) {
    @Composable
    operator fun invoke(column: LazyItemScope) {
        OutlinedTextField(
            value         = textState.value,
            onValueChange = { textState.value = it },
            modifier      = Modifier.fillMaxWidth().semantics {
                // Tests locate this field through the tag, and accessibility services announce the
                // description. The label comes from InscriptionState.firstNameLabel, shared with
                // the other form fields.
                testTag = "FirstNameField"
                contentDescription = "First name field"
            },
            label         = InscriptionState.firstNameLabel,
            singleLine    = true,
            colors        = eventFieldColors()
        )
    }
}
