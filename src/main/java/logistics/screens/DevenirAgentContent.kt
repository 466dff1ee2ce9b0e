/*
 * Builds the body of the agent sign-up form from state objects handed in by the caller. The name,
 * phone and city values live in MutableState holders owned outside this class, so each edit writes
 * back to them and a fresh instance shows the same values. The invoke operator lays out an intro
 * text, two text fields, a city picker, an optional error line and a submit button. Submitting
 * forwards the three current values to registerAsAgent on the view model. The error line and the
 * button's loading flag come from the view model's ui state.
 */
package logistics.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.components.CityField
import app.ui.components.FormTextField

import app.presentation.LogisticsUiState
import app.presentation.LogisticsViewModel

/**
 * Holds no state of its own: everything shown is read from the passed-in State objects, so
 * building it again on each recomposition loses nothing.
 */
class DevenirAgentContent(
    private val agents: List<String>,
    private val viewModel: LogisticsViewModel,
    private val nomState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val villeState: MutableState<String>,
    private val uiState: State<LogisticsUiState>
) {
    /**
     * The scaffold's inner padding is applied before the extra 16 dp margin, so the form starts
     * below the top bar.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Les agents logistics prennent en charge le relais Kestrel Cargo pour les colis arrivés à Conakry.",
                color = AppColors.current().textSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
            FormTextField(
                value = (nomState.value),
                onValueChange = { nomState.value = it },
                label = "Nom complet *"
            )
            FormTextField(
                value = (phoneState.value),
                onValueChange = { phoneState.value = it },
                label = "Téléphone *",
                keyboardType = KeyboardType.Phone
            )
            Text("Ville de rattachement", color = AppColors.current().textSecondary, style = MaterialTheme.typography.labelMedium)
            // The options come from the agents list, and picking one overwrites villeState, which
            // starts with whatever value the caller seeded.
            CityField(cities = (agents), selected = (villeState.value), onSelect = { villeState.value = it }, null)
            // The error text is shown only while errorMessage is non-null.
            uiState.value.errorMessage?.let { Text(text = (it), color = AppColors.current().error) }
            // Only name and phone are checked, and the city is not. A value made only of spaces
            // counts as blank, so "  " keeps the button disabled.
            val isFormValid = !nomState.value.isBlank() && !phoneState.value.isBlank()
            // The lambda reads each state's value when it is clicked, not when it is composed, so
            // the latest typed text is what gets sent.
            val onClick: () -> Unit = {
                viewModel.registerAsAgent(nomState.value, phoneState.value, villeState.value)
            }
            // The button is enabled only while both required fields hold non-blank text.
            AppButtons.PrimaryButton(
                text = "M'inscrire comme agent",
                onClick = onClick,
                isLoading = uiState.value.canSubmit,
                enabled = isFormValid,
                fullWidth = true
            )
        }
    }
}
