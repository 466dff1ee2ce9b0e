/*
 * Draws the items of the rides list: the ride under way, the card leading to inter-city
 * carpooling, and the title, footer and empty-state lambdas that TelsatiaListItemKeys keeps for
 * the list to place. None of these items holds state of its own; each draws only what it is
 * handed.
 */
package app.transport.rides

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.transport.interurbain.TransportInterurbainScreenImpl
import app.transport.screen.RideTrackingState
import app.ui.components.ClickableCard
import app.ui.components.formatMontant
import cafe.adriel.voyager.navigator.Navigator

/** The rides list's ride under way: its route, status and price. */
@Composable
fun ActiveCourseItem(state: State<Any?>, navigator: Navigator) {
    // The state is cast to RideTrackingState, so any other value throws. When there is no active
    // ride, nothing is drawn.
    val course = (state.value as RideTrackingState).activeCourse ?: return
    ClickableCard(Modifier.fillMaxWidth()) {
        Text("Course en cours", style = MaterialTheme.typography.labelMedium)
        Text("${course.departAdresse} → ${course.arriveeAdresse}", style = MaterialTheme.typography.bodyLarge)
        // The status shows as its enum name in lower case, with underscores turned into spaces: a
        // status named EN_ROUTE would read "en route".
        Text("${course.statut.name.lowercase().replace('_', ' ')} · ${formatMontant(course.prixFinal)}", style = MaterialTheme.typography.bodySmall)
    }
}

/** The rides list's other way to travel: the inter-city carpooling. */
@Composable
fun RideActionsItem(navigator: Navigator) {
    // A tap pushes the inter-city screen on top of the list.
    ClickableCard(Modifier.fillMaxWidth(), onClick = { navigator.push(TransportInterurbainScreenImpl) }) {
        Text("Transport interurbain", style = MaterialTheme.typography.titleSmall)
        Text("Covoiturage entre villes de Guinée", style = MaterialTheme.typography.bodySmall)
    }
}

/** The rides list's fixed items: its title, the recent rides' title and end, and their absence. */
object TelsatiaListItemKeys {
    /**
     * Each lambda is created once in the object, so the list receives the same instance on every
     * recomposition.
     */
    val header: @Composable LazyItemScope.() -> Unit = { Title("Transport") }
    val recentHeader: @Composable LazyItemScope.() -> Unit = { Title("Mes courses") }
    val recentFooter: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }
    val emptyRecent: @Composable LazyItemScope.() -> Unit = {
        Text("Aucune course récente", color = AppColors.current().textSecondary)
    }
}

/**
 * Both headers use this, so they share the same style and colour.
 */
@Composable
private fun Title(text: String) =
    Text(text, style = MaterialTheme.typography.titleSmall, color = AppColors.current().textPrimary)
