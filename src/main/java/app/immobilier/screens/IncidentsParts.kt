/*
 * The incidents screen's building blocks: a top bar that pops the navigator, a row of status
 * chips, and the parts of the dialog in which the landlord handles one incident. The caller owns a
 * MutableState<IncidentItem?> for the incident being handled, and the dismiss button and both
 * kinds of form action set it back to null. The form reads the providers from IncidentsUiState and
 * sends its changes through IncidentScreenModel, clearing that state in the same click without
 * waiting for any result.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.immobilier.IncidentItem
import app.feature.immobilier.IncidentScreenModel
import app.feature.immobilier.IncidentsUiState
import app.ui.components.AppTopBar
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.immobilier.ChoixImmo
import com.brivaro.app.domain.immobilier.STATUTS_INCIDENT

/** The top of « Incidents ». */
@Composable
fun IncidentsTopBar(navigator: Navigator) = AppTopBar(title = "Incidents", subtitle = "Sur mes baux", onBack = { navigator.pop() })

/** Status chips; with [includeAll], a first chip « Tous » chooses none (null). */
@Composable
fun StatutFilter(statuts: List<ChoixImmo>, selected: String?, onSelect: (String?) -> Unit, includeAll: Boolean) =
    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // « Tous » is marked only while nothing is selected, and picking it passes null, the value
        // that means no status.
        if (includeAll) FilterChip(selected = selected == null, onClick = { onSelect(null) }, label = { Text("Tous") })
        // Chips match on the key cle, not on the label. A selected key that is not in statuts
        // leaves every chip unmarked, including « Tous », because selected is then not null.
        for (c in statuts) FilterChip(selected = c.cle == selected, onClick = { onSelect(c.cle) }, label = { Text(c.libelle) })
    }

/** The fixed parts of the dialog in which the landlord handles an incident; its actions are in the form. */
object IncidentsDialogContent {
    /**
     * The confirm slot stays empty because each action in IncidentResolveForm closes the dialog
     * itself.
     */
    val confirmButton: @Composable () -> Unit = {}
    val title: @Composable () -> Unit = { Text("Traiter l'incident") }
}

@Composable
fun IncidentDialogDismissButton(selectedIncident: MutableState<IncidentItem?>) =
    TextButton(onClick = { selectedIncident.value = null }) { Text("Fermer") }

/** The landlord moves [selected] to another status or assigns it to a provider; each closes the dialog. */
@Composable
fun IncidentResolveForm(state: State<IncidentsUiState>, viewModel: IncidentScreenModel, selected: IncidentItem, selectedIncident: MutableState<IncidentItem?>) =
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(selected.incident.description)
        HintText("Statut")
        // The incident's current status is preselected. Picking another one hands it to
        // changerStatut first and only then clears selectedIncident.
        SelecteurImmo(STATUTS_INCIDENT, selected.incident.statut) { statut ->
            viewModel.changerStatut(selected, statut)
            selectedIncident.value = null
        }
        // The heading appears only when there is at least one provider, so an empty list leaves
        // just the status row.
        if (state.value.prestataires.isNotEmpty()) HintText("Confier à un prestataire")
        for (p in state.value.prestataires) {
            // Each provider button assigns by provider id and closes the dialog in the same click.
            TextButton(onClick = { viewModel.assigner(selected, p.id); selectedIncident.value = null }) { Text(p.nom) }
        }
    }
