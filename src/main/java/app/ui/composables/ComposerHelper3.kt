package app.ui.composables

import androidx.compose.ui.unit.dp
import androidx.compose.material3.Switch
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Card
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.Button

/** The identity app's shares (restarted by the glue `address.input.MultiSceneLambda`; no file tells more than its values and their names). */
object ComposerHelper3 {
    /** [titre], then each share of [etat] (a tap runs [onAction] with it, while [enabled]), then « Gérer les membres » ([onManageMembers]). */
    @Composable @JvmStatic
    fun show(
        etat: EtatPartages, partagesState: PartagesState, titre: String, enabled: Boolean, onPartagesUpdated: (Any?) -> Any?,
        onChoiceChanged: () -> Unit, onAction: (Any?) -> Any?, onManageMembers: () -> Unit,
    ) {
        Column(Modifier.fillMaxWidth()) {
            Text(titre)
            etat.partages.forEach { partage ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(partage.toString(), Modifier.weight(1f))
                    TextButton({ onAction(partage) }, enabled = enabled) { Text("Ouvrir") }
                }
            }
            TextButton(onManageMembers) { Text("Gérer les membres") }
        }
    }

    /** [title] over [subtitle], and a switch that is on while [enabled]; a tap hands [onChange] the new value. */
    @Composable @JvmStatic
    fun valueChangeRow(title: String, subtitle: String, enabled: Boolean, onChange: (Boolean) -> Unit) =
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title)
                Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
            Switch(checked = enabled, onCheckedChange = onChange)
        }

    /** The same row on a card. */
    @Composable @JvmStatic
    fun valueChangeCard(title: String, subtitle: String, enabled: Boolean, onChange: (Boolean) -> Unit) =
        Card(Modifier.fillMaxWidth()) { Box(Modifier.padding(12.dp)) { valueChangeRow(title, subtitle, enabled, onChange) } }

    /** The share being set up: how many data and for how long; « Partager » runs [onShare] once something is chosen and [enabled]. */
    @Composable @JvmStatic
    fun partages(etat: PartagesState, enabled: Boolean, onShare: () -> Unit) = Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text("${etat.selection.size} donnée(s) pour ${etat.duration} min", style = MaterialTheme.typography.bodyMedium)
        Button(onClick = onShare, enabled = enabled && etat.selection.isNotEmpty()) { Text("Partager") }
    }
}
