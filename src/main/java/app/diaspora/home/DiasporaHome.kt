/*
 * Three composables of the diaspora hub. The first two read a shared State<Any?> and cast its
 * value to DiasporaUiState; the cast throws if the state holds anything else. DiasporaSummary
 * draws nothing until a summary is loaded, DiasporaSection lists at most three transfers, and
 * DiasporaActions pushes the send screen.
 */
package app.diaspora.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.diaspora.ui.DiasporaSendScreen
import app.presentation.DiasporaUiState
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.PrimaryButton
import app.ui.components.formatMontant
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.repositories.OuvertureDiaspora

/** The diaspora hub's summary: sending and cashing out open or not, and each corridor's rate. */
@Composable
fun DiasporaSummary(state: State<Any?>) {
    // The early return leaves no card at all while summary is still null.
    val statut = (state.value as DiasporaUiState).summary ?: return
    ClickableCard(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(ouverture("Envoi", statut.envoi), color = AppColors.current().textPrimary)
        Text(ouverture("Retrait", statut.retrait), color = AppColors.current().textPrimary)
        for (c in statut.corridors) {
            Text("${c.paysSource} → ${c.paysDestination} : 1 ${c.deviseSource} = ${c.tauxChange} ${c.deviseDestination}", style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * A closed side appends its reason when there is one, e.g. "Retrait fermé : maintenance". An open
 * side ignores raison.
 */
private fun ouverture(quoi: String, o: OuvertureDiaspora) =
    if (o.ouvert) "$quoi ouvert" else "$quoi fermé" + (o.raison?.let { " : $it" } ?: "")

/** The hub's latest transfers sent: recipient, amount and status. */
@Composable
fun DiasporaSection(state: State<Any?>) {
    val transferts = (state.value as DiasporaUiState).transferts
    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // For an empty list the loop below draws nothing, so this line is the only content.
        if (transferts.isEmpty()) Text("Aucun transfert", color = AppColors.current().textSecondary)
        // take(3) keeps the first three transfers in the order the state lists them.
        for (t in transferts.take(3)) {
            ClickableCard(Modifier.fillMaxWidth()) {
                Text(t.destinataireNom, color = AppColors.current().textPrimary)
                // Underscores in the status become spaces, e.g. "en_attente" reads "en attente".
                Text("${formatMontant(t.montantNetGnf)} · ${t.statut.replace('_', ' ')}", style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** The hub's action: send money home. */
@Composable
fun DiasporaActions(navigator: Navigator) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        // DiasporaSendScreen is pushed as an object, so every tap pushes that same instance onto
        // the stack.
        PrimaryButton("Envoyer de l'argent", onClick = { navigator.push(DiasporaSendScreen) }, fullWidth = true)
    }
}
