/*
 * Builds the price-estimate section of a property detail screen from the property and the estimate
 * state the caller passes in. It shows one of three things: a prompt to enter the surface, a
 * notice that no comparable listings were found, or the price range with its averages. The
 * composable keeps no state of its own. The caller owns the result, the error text and the loading
 * flag, and reacts to onEstimate. The button only appears once estimationProposee accepts the
 * property, and its label changes after a first result arrives.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.AppButtons
import app.mapping.formatPrix
import feature.wallet.screens.ErrorBanner
import com.brivaro.app.data.immobilier.BienDetail
import com.brivaro.app.data.immobilier.EstimationPrix
import com.brivaro.app.domain.immobilier.estimationProposee

/**
 * Fourni l'estimation du prix moyen : comparaison aux annonces
 * comparables. Bouton = action explicite.
 * Formulation prudente : estimation, pas une évaluation professionnelle.
 */
@Composable
internal fun BoxScope.estimationCard(
    bien: BienDetail,
    estimation: EstimationPrix?,
    estimationError: String?,
    estimationLoading: Boolean,
    onEstimate: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SectionTitle("Estimer le prix")
        BodyText(
            "Estimation, pas une évaluation : Kasaro compare votre bien aux annonces " +
                "comparables publiées, sans l'avoir visité.",
        )

        // When estimationProposee rejects the property, only the surface prompt is shown: no
        // result, no error banner and no button, so no estimate can be started from this card.
        if (!estimationProposee(bien)) {
            BodyText(
                "Renseignez d'abord la surface du bien dans la fiche : l'estimation compare des prix au m².",
            )
        } else {
            // A null estimate means no result has been received yet, so these rows are skipped
            // while the error banner and button below still render.
            if (estimation != null) {
                // A count of zero means no estimate is possible, so the low, high and mean figures
                // in the result are never displayed, whatever they contain.
                if (estimation.comparablesCount == 0) {
                    BodyText(
                        "Aucune annonce comparable n'a été trouvée : le prix ne peut pas être estimé pour l'instant.",
                    )
                } else {
                    // The range joins the low and high prices with an en dash, each formatted in
                    // the estimate's own currency.
                    InfoRow(
                        label = "Fourchette",
                        "${formatPrix(estimation.estimationBasse, estimation.devise)} – " +
                            formatPrix(estimation.estimationHaute, estimation.devise),
                    )
                    InfoRow(
                        label = "Estimation moyenne",
                        valeur = formatPrix(estimation.estimationMoyenne, estimation.devise),
                        fort = true,
                    )
                    InfoRow(
                        label = "Annonces comparables",
                        valeur = estimation.comparablesCount.toString(),
                    )
                    // The per-m² row is hidden for zero or negative averages, so a value of 0
                    // produces no row rather than "0 / m²".
                    if (estimation.prixM2Moyen > 0) {
                        InfoRow(
                            label = "Prix moyen au m² des comparables",
                            valeur = formatPrix(estimation.prixM2Moyen, estimation.devise) + " / m²",
                        )
                    }
                    // A blank explanation is dropped so that no empty Text takes a slot in the
                    // column's 8 dp spacing.
                    estimation.explication.takeIf { it.isNotBlank() }?.let { texte ->
                        Text(
                            texte,
                            style = MaterialTheme.typography.bodySmall,
                            color = AppColors.palette().text,
                        )
                    }
                    BodyText(
                        "Estimation, pas une évaluation : elle ne remplace pas l'avis d'un " +
                            "professionnel qui visite le bien.",
                    )
                }
            }

            // The banner renders alongside any earlier result, so a failed re-estimate leaves the
            // previous figures visible above it.
            estimationError?.let { ErrorBanner(it) }
            // Disabling the button while loading blocks repeated onEstimate calls until the caller
            // clears estimationLoading.
            AppButtons.OutlineButton(
                text = if (estimation == null) "Estimer le prix" else "Estimer de nouveau",
                onClick = onEstimate,
                loading = estimationLoading,
                enabled = !estimationLoading,
                fullWidth = true,
            )
        }
    }
}
