/*
 * Builds the top bar and body of a mission's detail screen. The body shows an error or a loader
 * until the detail exists. Then it lists the mission's status, budget, provider, description and
 * messages, and each step with its funding state. The buttons depend on who is viewing: the owner,
 * the agent running the mission, or any other viewer on an open mission. Each action either calls
 * MissionsViewModel directly or goes through a callback from the caller. A button shows loading
 * when uiState.actionEnCours equals its action key, such as "valider" or "liberer:<step id>".
 */
package feature.missions.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.presentation.MissionsUiState
import app.presentation.MissionsViewModel
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.ClickableCard
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import app.ui.components.OutlineButton
import app.ui.components.PrimaryButton
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.repositories.EtapeMission
import com.brivaro.app.data.repositories.MissionDetail

/** The mission page's parameters (its mission id) under the name its action lambdas take them (`ActionLambda.kt`). */
typealias InscriptionModel = MissionDetailScreen

// The top bar and body of a mission's detail screen (MissionDetailScreen).

internal fun formatPrix(montant: Long): String = formatPrice(montant)

/**
 * While the detail is still null, the title falls back to « Mission ».
 */
@Composable
internal fun MissionDetailTopBar(mission: MissionDetail?, navigator: Navigator) =
    AppTopBar(title = mission?.titre ?: "Mission", onBack = { navigator.pop() })

/**
 * The mission, its steps and the actions its viewer may take: the owner funds a step in escrow,
 * releases a validated step to the provider, validates the delivered mission or cancels it; an
 * agent accepts an open mission, validates a step of the mission he runs, or withdraws.
 */
@Composable
internal fun MissionDetailContent(
    padding: PaddingValues,
    mission: MissionDetail?,
    viewModel: MissionsViewModel,
    missionId: String,
    uiState: MissionsUiState,
    onEtapeClick: (EtapeMission) -> Unit,
    onCancelClick: () -> Unit,
    onValidateClick: () -> Unit,
) {
    val fill = Modifier.fillMaxSize().padding(padding)
    when {
        // An error replaces the page only when no mission is loaded yet. Once a mission is shown,
        // errors appear inline below instead. Retry reloads the same id.
        mission == null && uiState.error != null -> ErrorMessage(uiState.error, { viewModel.loadMissionDetail(missionId) }, fill)
        // With no mission and no error, the page is still loading.
        mission == null -> LoadingIndicator(fill)
        else -> Column(
            fill.verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val couleurs = AppColors.current()
            Text("${statutLabel(mission.statut)} · ${formatPrix(mission.budget)}", color = couleurs.textSecondary)
            mission.agentNom?.let { Text("Prestataire : $it", color = couleurs.textSecondary) }
            mission.description?.takeIf { it.isNotBlank() }?.let { Text(it, color = couleurs.textPrimary) }
            uiState.successMessage?.let { Text(it, color = couleurs.success) }
            uiState.error?.let { Text(it, color = couleurs.error) }
            // The viewer counts as agent only when he does not own the mission and it is
            // "en_cours". This flag decides which steps can be tapped and whether the withdraw
            // button shows.
            val agent = !mission.estProprietaire && mission.statut == "en_cours"
            for (etape in mission.etapes) {
                ClickableCard(
                    Modifier.fillMaxWidth(),
                    onClick = if (agent && etape.statut != "validee") ({ onEtapeClick(etape) }) else null,
                ) {
                    Text(etape.titre, fontWeight = FontWeight.SemiBold, color = couleurs.textPrimary)
                    // Release is checked before escrow. A step with both dates set therefore reads
                    // « versé ».
                    val fonds = when {
                        etape.libereLe != null -> "versé"
                        etape.sequestreLe != null -> "bloqué"
                        else -> "non bloqué"
                    }
                    Text(
                        "${formatPrix(etape.montant)} · ${statutLabel(etape.statut)} · $fonds",
                        style = MaterialTheme.typography.bodySmall,
                        color = couleurs.textSecondary,
                    )
                    // Funding is offered for a step not yet in escrow, while the mission is
                    // "ouverte", "en_cours" or "livree". The + builds a new three-item list.
                    if (mission.estProprietaire && etape.sequestreLe == null && mission.statut in STATUTS_EN_COURS + "livree") {
                        OutlineButton("Bloquer ${formatPrix(etape.montant)}", { viewModel.selectionnerJalon(etape) })
                    }
                    // Release needs all three conditions: the step is in escrow, it is not yet
                    // released, and its status is "validee".
                    if (mission.estProprietaire && etape.sequestreLe != null && etape.libereLe == null && etape.statut == "validee") {
                        // The loading key includes the step id, so only this step's release button
                        // spins.
                        PrimaryButton(
                            "Libérer ${formatPrix(etape.montant)}",
                            { viewModel.libererEtape(missionId, etape) },
                            loading = uiState.actionEnCours == "liberer:${etape.id}",
                        )
                    }
                }
            }
            // Rating is offered to the owner once the mission is "livree" or "validee" and no
            // agent rating is stored yet.
            if (mission.estProprietaire && mission.noteAgent == null && mission.statut in listOf("livree", "validee")) {
                // The rating is keyed on missionId, so it goes back to 0 when another mission is
                // shown.
                val note = remember(missionId) { mutableIntStateOf(0) }
                // NoterExecutionContent returns a content lambda, which is invoked here on the
                // Box's scope.
                Box { NoterExecutionContent(uiState.actionEnCours == "noter", { viewModel.noterMission(missionId, it) }, note)(this) }
            }
            if (mission.estProprietaire) {
                // Validation is offered only for a delivered mission. Cancellation is offered only
                // while the mission is open or in progress.
                if (mission.statut == "livree") {
                    PrimaryButton("Valider la mission", onValidateClick, loading = uiState.actionEnCours == "valider", fullWidth = true)
                }
                if (mission.statut in STATUTS_EN_COURS) {
                    OutlineButton("Annuler la mission", onCancelClick, loading = uiState.actionEnCours == "annuler", fullWidth = true)
                }
            } else if (mission.statut == "ouverte") {
                PrimaryButton("Accepter cette mission", { viewModel.accepterMission(missionId) }, loading = uiState.actionEnCours == "accepter", fullWidth = true)
            } else if (agent) {
                // The agent's withdraw button uses the same onCancelClick callback as the owner's
                // cancel.
                OutlineButton("Me retirer de la mission", onCancelClick, fullWidth = true)
            }
        }
    }
}

/** Star [index] of the rating form, filled up to the chosen rating. */
@Composable
internal fun RatingStar(index: Int, rating: MutableState<Int>) = Icon(
    if (index <= rating.value) Icons.Filled.Star else Icons.Outlined.StarBorder,
    contentDescription = "$index sur 5",
    tint = AppColors.current().accent,
)

/**
 * "ouverte" is counted here along with "en_cours". So an open mission both lets its steps be
 * funded and can be cancelled.
 */
private val STATUTS_EN_COURS = listOf("ouverte", "en_cours")
