package app.state

import aide.screens.FinanceSections
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/** The ride request's pieces, in the compiled form their restart lambda (`aide.screens.ComposableDispatch` 2) calls. */
object RideRequestComponents {
    /** A ride request page: the bar with [title] and its back arrow, then the page's list ([content]). */
    @JvmStatic
    fun Show(title: String, content: (LazyListScope) -> Any?, composer: Composer, changed: Int) = FinanceSections.Section(title, content, composer, changed)

    /** A message to the driver, starting from [message]; the send button hands the text to [onSend]. */
    @Composable
    fun show(message: String, onSend: (String) -> Unit) {
        var texte by remember(message) { mutableStateOf(message) }
        Row {
            OutlinedTextField(texte, { texte = it }, Modifier.weight(1f), placeholder = { Text("Message au chauffeur") })
            IconButton(onClick = { onSend(texte.trim()) }, enabled = texte.isNotBlank()) { Icon(Icons.AutoMirrored.Filled.Send, "Envoyer") }
        }
    }
}
