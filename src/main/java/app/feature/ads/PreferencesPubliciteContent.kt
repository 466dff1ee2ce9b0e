/*
 * Renders the ad preferences screen from the current form state. It shows a loader, an error with
 * a retry action or the preferences, in that order of priority.
 */
package app.feature.ads

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator

class PreferencesPubliciteContent(
    private val viewModel: AdsRepository,
    private val state: State<FormStateCopier>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {

        val etat = state.value

        // The first branch that matches wins, so loaded preferences still show while a reload
        // runs.
        when {
            // The spinner appears only on the first load, when no preferences are held yet.
            etat.chargement && etat.preferences == null ->
                LoadingIndicator(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                    message = "Chargement…",
                )

            // Reached when loading has stopped without preferences. Retry calls charger again, and
            // a generic message is shown when no error text is set.
            etat.preferences == null ->
                ErrorMessage(
                    message = etat.erreur ?: "Préférences indisponibles.",
                    onRetry = viewModel::charger,
                    modifier = Modifier.padding(padding),
                )

            else ->
                contenuPreferences(
                    etat = etat,
                    viewModel = viewModel,
                    modifier = Modifier.padding(padding),
                )
        }
    }
}
