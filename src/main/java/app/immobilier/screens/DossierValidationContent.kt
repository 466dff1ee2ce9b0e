/*
 * Renders the validation section of a complete acquisition file as a column of title, explanation
 * and action button spaced 8 dp apart.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.feature.immobilier.DossierAcquisitionState
import app.feature.immobilier.RelanceViewModel
import app.ui.components.PrimaryButton

// Body of the validation card shown once the acquisition file is complete.
@Composable
internal fun BoxScope.DossierValidationContent(
    state: DossierAcquisitionState,
    viewModel: RelanceViewModel,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SectionTitle("Validation")
        SectionText("Rien ne manque : le dossier se valide automatiquement, sans relecture par une agence.")
        // Both loading and enabled follow validationEnCours, so while a request is pending the
        // button shows progress and ignores taps, which prevents a second demanderValidation call.
        PrimaryButton(
            "Demander la validation",
            viewModel::demanderValidation,
            loading = state.validationEnCours,
            enabled = !state.validationEnCours,
            fullWidth = true,
        )
    }
}
