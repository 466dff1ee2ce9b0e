/*
 * Renders a full-width, single-line outlined text field for extra event information. It reads
 * textState.value and writes every edit back unchanged, so the state owner receives the raw text
 * with no length limit or character filtering.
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

class EventFieldItem3(
    private val textState: MutableState<String>,
) {
    @Composable
    operator fun invoke(column: LazyItemScope) {
        OutlinedTextField(
            value         = textState.value,
            onValueChange = { textState.value = it },
            modifier      = Modifier.fillMaxWidth().semantics {
                // The test tag identifies this field in UI tests. The content description is the
                // text read by screen readers, and its trailing space is kept as written.
                testTag = "EventExtraInfoField"
                contentDescription = "Add extra info for the event "
            },
            label         = InscriptionState.extraInfoLabel,
            singleLine    = true,
            colors        = eventFieldColors()
        )
    }
}
