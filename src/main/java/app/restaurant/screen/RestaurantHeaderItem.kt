/*
 * Stacks the restaurant's details above a contact button that gets the navigator's identifiant,
 * the restaurant name and a fixed label.
 */
package app.restaurant.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.conversation.state.LabeledTextField
import com.brivaro.app.data.restaurant.Restaurant

/** En-tête de la fiche : informations du restaurant et bouton pour lui écrire. */
@Composable
internal fun Card(
    restaurant: Restaurant,
    navigator: FinanceClientHolder,
) {
    // Top arrangement and start alignment place both children left-aligned, one above the other.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PlatDialog.RestaurantDetails(restaurant)

        // The first argument is navigator.identifiant, not a field of restaurant.
        LabeledTextField.ContactButton(
            navigator.identifiant,
            restaurant.nom,
            Modifier.padding(16.dp, 8.dp),
            "Écrire au restaurant",
        )
    }
}
