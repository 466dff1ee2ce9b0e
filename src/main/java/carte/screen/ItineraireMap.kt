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
