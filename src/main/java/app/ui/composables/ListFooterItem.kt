package app.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import tresorerie.SejourParams
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compat.composeIn
import app.ui.components.TextLinkButton

/** A list's last item: the centred link « [label] » (see more, load more) that runs [onClick]. */
object ListFooterItem {
    @JvmStatic
    fun FooterItem(changed: Int, onClick: () -> Unit, composer: Composer, label: String) = composeIn(composer, changed) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { TextLinkButton(label, onClick) }
    }

    /**
     * A stay's footer (the glue `app.agence.screens.ComposeActionDispatcher` 24): its dates and
     * travellers; « Dates », « Voyageurs » and « Réserver » run [onDates], [onVoyageurs], [onReserver].
     */
    @Composable @JvmStatic
    fun listFooter(params: SejourParams, onDates: () -> Unit, onVoyageurs: () -> Unit, onReserver: () -> Unit) = Column(Modifier.fillMaxWidth()) {
        Text("Du ${params.arrivee} au ${params.depart} · ${params.voyageurs} voyageur(s)")
        Row {
            TextButton(onClick = onDates) { Text("Dates") }
            TextButton(onClick = onVoyageurs) { Text("Voyageurs") }
            TextButton(onClick = onReserver) { Text("Réserver") }
        }
    }
}
