/*
 * Pieces of an offer's detail screen: a top bar titled after the offer, a body that hands
 * everything to MissionsOffreDetailContent, and summary, description and skill lines. The summary
 * builds one line from whichever offer attributes are present.
 */
package feature.missions.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.font.FontWeight
import app.presentation.MissionsUiState
import app.presentation.MissionsViewModel
import app.theme.AppColors
import app.ui.components.AppTopBar
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.repositories.OffreMission

// The top bar and body pieces of an offer's detail screen (MissionsOffreDetailScreen).

internal fun formatMontant(montant: Long): String = formatPrice(montant)

/**
 * While the offer is null the title falls back to "Offre". Back pops the navigator.
 */
@Composable
internal fun OffreDetailTopBar(offre: OffreMission?, navigator: Navigator) =
    AppTopBar(title = offre?.titre ?: "Offre", onBack = { navigator.pop() })

/**
 * MissionsOffreDetailContent returns a function of the padding, which is applied at once. uiState
 * goes in through rememberUpdatedState, so the content reads the value from the latest
 * recomposition.
 */
@Composable
internal fun OffreDetailContent(
    padding: PaddingValues,
    offre: OffreMission?,
    viewModel: MissionsViewModel,
    screen: MissionsOffreDetailScreen,
    uiState: MissionsUiState,
    navigator: Navigator,
    message: MutableState<String>,
) = MissionsOffreDetailContent(offre, viewModel, screen, rememberUpdatedState(uiState), navigator, message)(padding)

@Composable
internal fun OffreSummary(offre: OffreMission) {
    Text(offre.titre, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
    // listOfNotNull drops the null parts, so no stray separators appear: a status "Ouverte", a
    // null budget and a region "Nord" give "Ouverte · Nord".
    Text(
        listOfNotNull(statutLabel(offre.statut), formatBudget(offre.budgetMin, offre.budgetMax), offre.region, offre.dureeEstimee).joinToString(" · "),
        style = MaterialTheme.typography.bodySmall,
        color = AppColors.current().textSecondary,
    )
}

@Composable
internal fun OffreDescription(description: String) = Text(description, color = AppColors.current().textPrimary)

/**
 * An empty skill list still shows the "Compétences : " prefix with nothing after it.
 */
@Composable
internal fun CompetencesList(offre: OffreMission) =
    Text("Compétences : " + offre.competencesRequises.joinToString(", "), color = AppColors.current().textSecondary)
