/*
 * Shows one mission offer using a nullable offer and the view model's shared state, and picks a
 * loading, error, empty or full view. The full view stacks a summary card, then the description
 * and skills cards when they have content, then inline status messages and the escrow card. Last
 * comes a role-specific section: author actions when isAuthor is true, or an application form when
 * it is false and the offer is open. Each user action either calls the view model with the
 * screen's offreId or pushes a new screen on the navigator. The caller owns the message field's
 * state.
 */
package feature.missions.screens

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.repositories.OffreMission
import app.presentation.MissionsUiState
import app.presentation.MissionsViewModel
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator
import app.ui.components.PrimaryButton
import app.theme.AppColors

class MissionsOffreDetailContent(
    val offre: OffreMission?,
    val actions: MissionsViewModel,
    val callbacks: MissionsOffreDetailScreen,
    val uiState: State<MissionsUiState>,
    val navigator: Navigator,
    val message: MutableState<String>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
            val state = uiState
            val currentOffre = offre
            val viewModel = actions
            val screen = callbacks
            // Branch order matters. Loading and error replace the page only while no offer is
            // present, so a refresh while an offer is shown keeps the content. For example,
            // isLoading true with offre set still reaches the else branch.
            when {
                state.value.isLoading && currentOffre == null -> LoadingIndicator(Modifier.fillMaxSize().padding(padding))
                // Retry reloads the same offer through loadOffre with the screen's offreId.
                state.value.error != null && currentOffre == null -> ErrorMessage(
                    state.value.error ?: "Offre introuvable",
                    { viewModel.loadOffre(screen.offreId) },
                    Modifier.fillMaxSize().padding(padding),
                )
                // This branch is reached when nothing is loading and no error is set, yet the
                // offer is still null.
                currentOffre == null -> EmptyState(message = "Offre introuvable", modifier = Modifier.fillMaxSize().padding(padding))
                else -> Column(
                    modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    ClickableCard(
                        modifier = Modifier.fillMaxWidth(),
                        content = { OffreSummary(currentOffre) },
                    )
                    // Copying the value to a local val lets the null check smart-cast it to a
                    // non-null String inside the card's lambda.
                    val description = currentOffre.description
                    if (description != null) {
                        ClickableCard(
                            modifier = Modifier.fillMaxWidth(),
                            content = { OffreDescription(description) },
                        )
                    }
                    val mission = currentOffre
                    // The skills card is left out when competencesRequises is empty.
                    if (currentOffre.competencesRequises.isNotEmpty()) {
                        ClickableCard(
                            modifier = Modifier.fillMaxWidth(),
                            content = { CompetencesList(mission) },
                        )
                    }
                    // With an offer loaded, infoMessage and error appear inline here, below the
                    // cards, instead of replacing the page.
                    state.value.infoMessage?.let {
                        Text(it, color = AppColors.colors().success, style = MaterialTheme.typography.bodyMedium)
                    }
                    state.value.error?.let {
                        Text(it, color = AppColors.colors().error, style = MaterialTheme.typography.bodyMedium)
                    }
                    // A sequestre with statut "aucun" is not shown
                    val sequestre = mission.sequestre?.takeIf { it.statut != "aucun" }
                    if (sequestre != null) {
                        CarteSequestre(sequestre = sequestre)
                    }
                    // isAuthor stays null until known; nothing is shown then
                    if (state.value.isAuthor == true) {
                        // The author gets accept, fund, release and edit actions, and each
                        // callback captures screen.offreId. Opening a candidate's profile does
                        // nothing when its prestataireId is null. Editing pushes the new-offer
                        // screen with offerId set.
                        AuthorView(
                            mission.statut,
                            mission.sequestre,
                            state.value.candidatures,
                            state.value.isLoading,
                            { candidature -> viewModel.acceptCandidature(screen.offreId, candidature) },
                            { viewModel.fundSequestre(screen.offreId) },
                            { viewModel.releaseSequestre(screen.offreId) },
                            { c -> c.prestataireId?.let { navigator.push(MissionsPrestataireDetailScreen(it)) } },
                            { navigator.push(MissionsNouvelleOffreScreen(offerId = screen.offreId)) },
                        )
                    } else if (state.value.isAuthor == false) {
                        // A non-author can apply only while statut is exactly "ouverte"; any other
                        // value shows the closed notice instead.
                        if (mission.statut == "ouverte") {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                horizontalAlignment = Alignment.Start,
                            ) {
                                FormTextField(
                                    value = message.value,
                                    onChange = { message.value = it },
                                    label = "Message au commanditaire (optionnel)",
                                )
                                // postuler sends the current message text, which may be empty
                                // because the field is optional. isApplying drives the button's
                                // loading state.
                                PrimaryButton(
                                    text = "Postuler à cette offre",
                                    onClick = { viewModel.postuler(screen.offreId, message.value) },
                                    loading = state.value.isApplying,
                                    fullWidth = true,
                                )
                            }
                        } else {
                            Text(
                                "Cette offre n'accepte plus de candidatures.",
                                color = AppColors.colors().textMuted,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                }
            }
    }
}
