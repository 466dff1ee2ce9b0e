/*
 * Holds the text bodies that the missions home puts inside its mission, offer and provider cards.
 * Each body is a bold title line followed by one small secondary line of details joined with " ·
 * ".
 */
package feature.missions.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import com.brivaro.app.data.repositories.Mission
import com.brivaro.app.data.repositories.OffreMission
import com.brivaro.app.data.repositories.PrestataireMission

// The bodies of the mission, offer and provider cards of the missions home.

@Composable
internal fun MissionCardContent(mission: Mission) {
    Text(mission.titre, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
    // The status goes through statutLabel and the budget through formatPrice. Both parts are
    // always present here.
    Text("${statutLabel(mission.statut)} · ${formatPrice(mission.budget)}", style = MaterialTheme.typography.bodySmall, color = AppColors.current().textTertiary)
}

@Composable
internal fun OffreCardContent(offre: OffreMission) {
    Text(offre.titre, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
    // listOfNotNull drops null parts before joining. An offer with no region therefore ends at the
    // budget, with no trailing separator.
    Text(
        listOfNotNull(statutLabel(offre.statut), formatBudget(offre.budgetMin, offre.budgetMax), offre.region).joinToString(" · "),
        style = MaterialTheme.typography.bodySmall,
        color = AppColors.current().textTertiary,
    )
}

@Composable
internal fun PrestataireCardContent(prestataire: PrestataireMission) {
    Text(prestataire.nomProfessionnel, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
    // The average rating and review count are printed as they are. A provider with 4.5 and 12 who
    // is available reads "★ 4.5 (12 avis) · Disponible".
    Text(
        "★ ${prestataire.noteMoyenne} (${prestataire.nombreAvis} avis) · " + if (prestataire.disponible) "Disponible" else "Indisponible",
        style = MaterialTheme.typography.bodySmall,
        color = AppColors.current().textTertiary,
    )
}
