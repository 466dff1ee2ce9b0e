/*
 * Shows a found route as a summary line with its distance and duration, followed by one line for
 * each step.
 */
package app.carte.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import com.brivaro.app.data.carte.EtapeItineraire
import com.brivaro.app.data.carte.Itinerary

/** The route found: its length and duration, then its steps in order. */
@Composable
fun drawItinerary(itinerary: Itinerary) {
    // Distance is rounded to one decimal km: 12 345 m gives 123.45, which rounds to 123, which
    // gives 12.3.
    val km = Math.round(itinerary.distanceMetres / 100) / 10.0
    // Duration is rounded to whole minutes: 754 s gives 12.57, which rounds to 13 min.
    Text("$km km · ${Math.round(itinerary.durationSeconds / 60)} min", fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
    // Only elements that are EtapeItineraire are listed; any others are skipped.
    itinerary.steps.filterIsInstance<EtapeItineraire>().forEach {
        // Step distances are truncated, not rounded, to whole metres.
        Text("${it.instruction} — ${it.distanceMetres.toInt()} m", color = AppColors.current().textSecondary, style = MaterialTheme.typography.bodySmall)
    }
}
