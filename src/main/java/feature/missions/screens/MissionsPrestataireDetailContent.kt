/*
 * Shows the detail page for one provider within the missions feature.
 * MissionsPrestataireDetailContent holds the optional detail, the view model, the screen and the
 * shared UI state. Its invoke chooses one of four views: a loading indicator, an error with retry,
 * an empty state, or a scrolling column of cards. CarteItemContent builds that class for the
 * screen, and PrestataireDetailTopBar supplies the matching title bar. The private composables at
 * the end fill the individual cards.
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
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.AppTopBar
import cafe.adriel.voyager.navigator.Navigator
import app.presentation.MissionsUiState
import app.presentation.MissionsViewModel
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.EmptyMessage
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import com.brivaro.app.data.repositories.PrestataireMissionDetail

/**
 * Builds nothing on its own; the page appears only when the caller invokes it with the scaffold's
 * content padding. uiState is read inside invoke, so the branch shown follows changes to that
 * state.
 */
internal class MissionsPrestataireDetailContent(
    private val prestataireMission: PrestataireMissionDetail?,
    private val viewModel: MissionsViewModel,
    private val callbacks: MissionsPrestataireDetailScreen,
    private val uiState: State<MissionsUiState>,
) {

    @Composable
    operator fun invoke(
        contentPadding: PaddingValues,
    ) {
        val detail = prestataireMission
        // The spinner appears only while nothing is loaded yet. If isLoading is true but a detail
        // is already present, the full page below stays visible instead.
        if (uiState.value.isLoading && detail == null) {
            LoadingIndicator(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding),
            )
            return
        }

        // An error also replaces the page only when there is no detail. Retry asks the view model
        // for the detail again, using the screen's prestataireId.
        if (uiState.value.errorMessage != null && detail == null) {
            ErrorMessage(
                message = uiState.value.errorMessage ?: "Prestataire introuvable",
                onRetry = {
                    viewModel.detail(callbacks.prestataireId)
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding),
            )
            return
        }

        // Reached when the state is neither loading nor in error, yet there is still no detail to
        // show.
        if (detail == null) {
            EmptyState(
                title = "Prestataire introuvable",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding),
            )
            return
        }

        // contentPadding is applied outside the scroll, so the scaffold bars never overlap the
        // content. The 16dp padding comes after verticalScroll, so that margin scrolls along with
        // the cards.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            ClickableCard(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Outcome(prestataire = detail)
            }

            // The bio card is left out entirely when the profile has no bio.
            detail.profil.bio?.let { bio ->
                ClickableCard(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    RequestStep(bio = bio)
                }
            }

            // The skills card appears only when at least one skill is present.
            if (detail.competences.isNotEmpty()) {
                ClickableCard(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    ActionStep(detail = detail)
                }
            }

            Text(
                text = "Avis",
                color = AppColors.palette().text,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )

            // The "Avis" heading is always shown, followed by either a placeholder message or one
            // CarteAvis per review, in list order.
            if (detail.avis.isEmpty()) {
                EmptyMessage("Aucun avis pour l'instant")
            } else {
                detail.avis.forEach { avis ->
                    CarteAvis(avis = avis)
                }
            }
        }
    }
}

/** The provider's page body as the screen calls it. */
internal fun CarteItemContent(
    detail: PrestataireMissionDetail?,
    viewModel: MissionsViewModel,
    screen: MissionsPrestataireDetailScreen,
    uiState: State<MissionsUiState>,
): MissionsPrestataireDetailContent = MissionsPrestataireDetailContent(detail, viewModel, screen, uiState)

/** The top bar: the provider's professional name ("Prestataire" until it is known), back pops. */
@Composable
internal fun PrestataireDetailTopBar(detail: PrestataireMissionDetail?, navigator: Navigator) =
    AppTopBar(title = detail?.profil?.nomProfessionnel ?: "Prestataire", onBack = { navigator.pop() })

/** The provider's name, region, mark and availability. */
@Composable
private fun Outcome(prestataire: PrestataireMissionDetail) {
    PrestataireCardContent(prestataire.profil)
    // The region line is added under the profile content only when the region is non-null.
    prestataire.profil.region?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary) }
}

@Composable
private fun RequestStep(bio: String) = Text(bio, color = AppColors.current().textPrimary)

/**
 * Skill names are joined with ", ", so skills named A and B give "Compétences : A, B".
 */
@Composable
private fun ActionStep(detail: PrestataireMissionDetail) =
    Text("Compétences : " + detail.competences.joinToString(", ") { it.nom }, color = AppColors.current().textSecondary)
