@file:JvmName("ItineraireMapKt")

package carte.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import com.brivaro.app.data.carte.EtapeItineraire
import com.brivaro.app.data.carte.Itinerary

/** A step of the route, under the name its restart (the glue `app.feature.ads.ScreenRouteLambda` 20) calls. */
@Composable
fun EtapeRow(etape: EtapeItineraire) = ItineraryStepItem(etape)

/** The route's length and duration (`ScreenRouteLambda` 21; the map's summary shows the route found with it). */
@Composable
fun ItinerarySummary(itinerary: Itinerary) {
    val km = Math.round(itinerary.distanceMetres / 100) / 10.0
    Text("$km km · ${Math.round(itinerary.durationSeconds / 60)} min", fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
}

/**
 * A route's panel (the glue `app.airtime.ComposableContentRenderer` 2 restarts it): [titre] with « Fermer »
 * ([onFermer]), the travel mode of [options], then the route's length, duration and steps.
 */
@Composable
fun itineraireMap(itinerary: Itinerary, options: carte.ItineraireOptions, titre: String, onFermer: () -> Unit, modifier: androidx.compose.ui.Modifier) =
    androidx.compose.foundation.layout.Column(modifier) {
        androidx.compose.foundation.layout.Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            Text(titre, androidx.compose.ui.Modifier.weight(1f), fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
            androidx.compose.material3.TextButton(onClick = onFermer) { Text("Fermer") }
        }
        Text(options.mode.replaceFirstChar { it.uppercase() }, color = AppColors.current().textSecondary)
        app.carte.components.drawItinerary(itinerary)
    }
