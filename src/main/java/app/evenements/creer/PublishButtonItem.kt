/*
 * Renders the publish button of the event form and turns the form's shared state into a create
 * request: enablement follows the current fields and the publishing flag, and a click reads every
 * field, converts the tickets to maps and asks the view model to create the event, popping the
 * screen on success.
 */
package app.evenements.creer

import app.presentation.EvenementCreerState
import app.presentation.EvenementViewModel
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import cafe.adriel.voyager.navigator.Navigator
import app.theme.AppColors
import app.theme.AppShapes

class PublishButtonItem(
    val viewModel: EvenementViewModel,
    val navigator: Navigator,
    val titleState: MutableState<String>,
    val dateState: MutableState<String>,
    val locationState: MutableState<String>,
    val uiState: State<EvenementCreerState>,
    val eventsList: SnapshotStateList<Triple<String, Double, Int>>,
    val descriptionState: MutableState<String>,
    val priceState: MutableState<String>,
    val categoryState: MutableState<String>
) {
    @Composable
    fun LazyItemScope.Item() {
        // Only title, date and location are required, and no publish may be in progress, which
        // blocks a second submit; e.g. title "Gala", date "2026-06-15" and a blank location leave
        // the button disabled, while description, category and price may stay empty.
        val isValid = !titleState.value.isBlank() &&
                !dateState.value.isBlank() &&
                !locationState.value.isBlank() &&
                !uiState.value.isPublishing

        Button(
            onClick = remember(viewModel, navigator) {
                {
                    // Field values are read inside the lambda, so they are taken at click time
                    // even though the lambda itself is remembered; each ticket triple becomes a
                    // map, e.g. ("VIP", 25.0, 10) gives titre VIP, prix 25.0, quantite 10.
                    viewModel.createEvenement(
                        titre = titleState.value,
                        description = descriptionState.value,
                        date = dateState.value,
                        lieu = locationState.value,
                        categorie = categoryState.value,
                        prix = priceState.value,
                        billets = eventsList.map { (t, p, q) -> mapOf("titre" to t, "prix" to p, "quantite" to q) },
                        onSuccess = { navigator.pop() }
                    )
                }
            },
            modifier = Modifier.fillMaxWidth().semantics { },
            enabled = isValid,
            shape = AppShapes.small,
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.current.primary),
            content = { PublishButtonLabel(uiState).run { Content() } }
        )
    }
}
