package carte.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import app.carte.CarteState
import app.theme.AppColors
import app.ui.components.SectionTitle
import com.brivaro.app.data.carte.EtapeItineraire

/** The route found, above its steps: its length and duration (nothing while none is found). */
@Composable
fun ItinerarySummary(state: State<Any?>) {
    ItinerarySummary((state.value as CarteState).itinerary ?: return)
}

/** A step of the route: what to do, and how far. */
@Composable
fun ItineraryStepItem(step: Any?) {
    val etape = step as EtapeItineraire
    Text(etape.instruction, color = AppColors.current().textPrimary)
    Text("${etape.distanceMetres.toInt()} m · ${Math.round(etape.dureeSecondes / 60)} min", style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
}

/** The route's fixed rows. */
object CarteComposables {
    val header: @Composable LazyItemScope.() -> Unit = { SectionTitle("Étapes") }
}
