package app.restaurant.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors
import com.brivaro.app.data.restaurant.Restaurant

/**
 * A restaurant's header: its name, where it is, its rating (none while it has no review), whether it is open
 * (until when, or why closed and when it opens again) and its preparation time when one is known.
 */
@Composable
fun EnTeteRestaurant(restaurant: Restaurant) {
    Column {
        Text(restaurant.nom, style = MaterialTheme.typography.titleMedium, color = AppColors.current().textPrimary)
        listOfNotNull(restaurant.quartier, restaurant.ville).takeIf { it.isNotEmpty() }?.let {
            Text(it.joinToString(", "), color = AppColors.current().textSecondary)
        }
        restaurant.description?.let { Text(it, color = AppColors.current().textSecondary) }
        Text(
            if (restaurant.nombreAvis == 0) "Pas encore d'avis" else "★ %.1f (%d avis)".format(restaurant.noteMoyenne, restaurant.nombreAvis),
            color = AppColors.current().textSecondary,
        )
        val ouverture = if (restaurant.ouvert) {
            "Ouvert" + (restaurant.fermeA?.let { " jusqu'à $it" } ?: "")
        } else {
            listOfNotNull("Fermé", restaurant.motif, restaurant.prochaineOuverture?.let { "réouvre $it" }).joinToString(" · ")
        }
        Text(ouverture, color = if (restaurant.ouvert) AppColors.current().primary else AppColors.current().error)
        restaurant.delaiPreparationMin?.let { Text("Préparation : environ $it min", color = AppColors.current().textSecondary) }
    }
}
