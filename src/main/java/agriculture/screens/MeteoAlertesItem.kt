/*
 * Draws the farm hub's weather card. It asks a RegimeSouverainScreenModel to run chargerMeteo and
 * chargerAlertes for the region and the search, then renders that model's state: region,
 * temperature, sky, rain, each weather alert and the first market price.
 */
package agriculture.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.composants.Carte
import app.presentation.RegimeSouverainScreenModel
import app.presentation.chargerAlertes
import app.presentation.chargerMeteo
import app.theme.AppColors
import cafe.adriel.voyager.koin.koinScreenModel

/** The hub's weather of the chosen region (Conakry when none is) with its alerts, and the market price of the product searched there. */
@Composable
internal fun MeteoAlertesItem(region: String?, recherche: String) {
    val model = AgricultureHubScreen.koinScreenModel<RegimeSouverainScreenModel>()
    val state by model.state.collectAsState()
    // The effect reruns whenever region or recherche changes, cancelling the previous run. Weather
    // uses Conakry when region is null, while chargerAlertes gets the null region as it is.
    LaunchedEffect(region, recherche) {
        model.chargerMeteo(region ?: "Conakry")
        model.chargerAlertes(recherche, region)
    }
    Carte(Modifier.fillMaxWidth()) {
        Text("Météo · ${state.region}", fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
        state.meteo?.let { m ->
            Text("${m.temperature.toInt()} °C · ${m.ciel} · pluie ${m.pluieMm.toInt()} mm", color = AppColors.current().textPrimary)
            m.alertes.forEach { Text(it, color = AppColors.current().error, style = MaterialTheme.typography.bodySmall) }
        }
        // Only the first price is shown, truncated by toLong; an empty list shows no price line.
        state.prixMarche.firstOrNull()?.let { Text("Prix du marché : ${it.toLong()} GNF/kg", color = AppColors.current().textSecondary) }
    }
}
