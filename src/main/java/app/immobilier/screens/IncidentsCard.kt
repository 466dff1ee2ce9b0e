/*
 * Renders the incidents section of a lease detail from BailDetailUiState. With no incidents it
 * shows an empty-state message. Otherwise it shows how many incidents are open out of the total,
 * then one row for each of the first three incidents, giving its type and its status. Both labels
 * are looked up with libelleImmo. A final button hands control to the caller through
 * onReportClick.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.feature.immobilier.BailDetailUiState
import com.brivaro.app.domain.immobilier.STATUTS_INCIDENT
import com.brivaro.app.domain.immobilier.TYPES_INCIDENT
import com.brivaro.app.domain.immobilier.libelleImmo

@Composable
fun CarteIncidents(state: BailDetailUiState, onReportClick: () -> Unit) {
    BrivaroCard {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            SectionTitle("Incidents")

            if (state.incidents.isEmpty()) {
                SecondaryText("Aucun incident signalé sur ce bail.")
            } else {
                // Incidents encore ouverts : signalés ou en cours de traitement.
                val ouverts = state.incidents.count { it.statut == "signale" || it.statut == "en_cours" }
                // Both figures cover the whole list, not only the rows shown below. For example,
                // five incidents with two "signale" and one "en_cours" give "3 en cours sur 5
                // signalé(s).".
                SecondaryText("$ouverts en cours sur ${state.incidents.size} signalé(s).")
                // Rows follow the order of state.incidents, and take(3) on a shorter list simply
                // yields fewer rows.
                state.incidents.take(3).forEach { incident ->
                    RowInfo(
                        label = libelleImmo(TYPES_INCIDENT, incident.typeIncident),
                        value = libelleImmo(STATUTS_INCIDENT, incident.statut),
                    )
                }
            }

            BrivaroButton(
                text = "Voir ou signaler un incident",
                onClick = onReportClick,
                fillMaxWidth = true,
            )
        }
    }
}
