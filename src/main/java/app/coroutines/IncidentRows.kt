/*
 * Two composables for incidents on leases. IncidentRow draws one incident card: its description, a
 * hint made of the lease title, status label and date, the provider's name when one can be found,
 * and at most one action picked from the user's role on the lease and the incident's status.
 * IncidentsList is the report form: it keeps the chosen lease id and the description in remembered
 * state, and calls onSubmit only once both are filled. JVM callers see these functions in the
 * class IncidentCards.
 */
@file:JvmName("IncidentCards")

package app.coroutines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import app.feature.immobilier.IncidentItem
import app.feature.immobilier.IncidentsUiState
import app.immobilier.screens.HintText
import app.immobilier.screens.SelecteurImmo
import app.ui.components.AppButtons
import app.ui.components.ClickableCard
import com.brivaro.app.data.immobilier.Bail
import com.brivaro.app.domain.immobilier.ChoixImmo
import com.brivaro.app.domain.immobilier.STATUTS_INCIDENT
import com.brivaro.app.domain.immobilier.dateCourte
import com.brivaro.app.domain.immobilier.libelleImmo

/**
 * One incident: its lease, description, status and provider. The landlord handles it
 * (« Traiter », [onRunFilAction]) until it is resolved; the one who reported it then rates the
 * provider who handled it, 1 to 5 ([onEvaluate]).
 */
@Composable
@JvmName("incidentCard")
fun IncidentRow(incident: IncidentItem, state: IncidentsUiState, onEvaluate: (Int) -> Unit, onRunFilAction: () -> Unit) {
    val i = incident.incident
    ClickableCard {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(i.description)
            // listOfNotNull drops any null part, so a lease with no bienTitre gives a hint of just
            // the status label and the date, joined by " · ".
            HintText(listOfNotNull(incident.bail.bienTitre, libelleImmo(STATUTS_INCIDENT, i.statut), dateCourte(i.createdAt)).joinToString(" · "))
            // The name stored on the incident wins; otherwise it is looked up by prestataireId
            // among the providers already in the state. When neither gives a name, no provider
            // line is drawn.
            val prestataire = i.prestataireNom ?: state.prestataires.firstOrNull { it.id == i.prestataireId }?.nom
            prestataire?.let { HintText("Prestataire : $it") }
            // The two branches exclude each other. The landlord gets « Traiter » on any status but
            // "resolu". Anyone else gets the rating row only once the incident is "resolu" and a
            // provider was assigned. So a landlord never rates, and an open incident never shows
            // stars.
            if (incident.bail.role == "bailleur" && i.statut != "resolu") {
                TextButton(onClick = onRunFilAction) { Text("Traiter") }
            } else if (i.statut == "resolu" && i.prestataireId != null && incident.bail.role != "bailleur") {
                // Each button captures its own n, so tapping "3★" calls onEvaluate(3).
                Row { for (n in 1..5) TextButton(onClick = { onEvaluate(n) }) { Text("$n★") } }
            }
        }
    }
}

/** The report form: the lease (active or disputed) and what happened. */
@Composable
fun IncidentsList(baux: List<Bail>, canSignal: Boolean, onCancel: () -> Unit, onSubmit: (String, String) -> Unit) {
    // remember runs this initial value only once: the first lease's id, or null when baux is
    // empty. A later change to baux does not reset the choice.
    var bailId by remember { mutableStateOf(baux.firstOrNull()?.id) }
    var description by remember { mutableStateOf("") }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each option is labelled with the lease's bienTitre, then its reference, then its id as
        // the last fallback.
        SelecteurImmo(baux.map { ChoixImmo(it.id, it.bienTitre ?: it.reference ?: it.id) }, bailId) { bailId = it }
        OutlinedTextField(value = description, onValueChange = { description = it }, label = { Text("Que se passe-t-il ?") })
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onCancel) { Text("Annuler") }
            // The enabled check guarantees bailId is non-null before the !! in onClick runs. A
            // description of only spaces is refused, and the text sent is trimmed.
            AppButtons.PrimaryButton(
                text = "Envoyer",
                enabled = canSignal && bailId != null && description.isNotBlank(),
                onClick = { onSubmit(bailId!!, description.trim()) },
            )
        }
    }
}
