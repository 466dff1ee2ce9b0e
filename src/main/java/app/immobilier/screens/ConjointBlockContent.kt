/*
 * Shows the spouse section of the acquisition file: a title, an explanation, a phone field and an
 * invite button. Everything is read from the given state and wired to the view model. Typing calls
 * modifierTelephoneConjoint and the click calls inviterConjoint. The block holds no state of its
 * own, so what it shows changes only when a new state is passed in.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.feature.immobilier.DossierAcquisitionState
import app.feature.immobilier.RelanceViewModel
import app.ui.components.FormTextField
import app.ui.components.AppButtons

/**
 * Bloc « Mon conjoint » avec l'action « Inviter mon conjoint ».
 */
private data class ConjointBlockContent(
    val state: DossierAcquisitionState,
    val viewModel: RelanceViewModel,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            AideSecuriteSignalerContent.title("Mon conjoint")
            AideSecuriteSignalerContent.bodyText(
                "Vous êtes marié(e) : la vente exige le consentement de votre conjoint. " +
                    "Invitez-le : il reçoit un lien par SMS, ouvre Nexora et partage son identité vérifiée. " +
                    "Sans lui, le dossier reste bloqué.",
            )
            FormTextField(
                value = state.telephoneConjoint,
                onValueChange = viewModel::modifierTelephoneConjoint,
                label = "Téléphone de votre conjoint",
                keyboardType = KeyboardType.Phone,
            )
            // The button is disabled once invitationSent is true or while the phone is blank, so "
            // " cannot be sent. invitationSent also drives the spinner, so after an invitation the
            // button stays disabled and shows loading.
            AppButtons.PrimaryButton(
                label = "Inviter mon conjoint",
                onClick = viewModel::inviterConjoint,
                enabled = !state.invitationSent && !state.telephoneConjoint.isBlank(),
                loading = state.invitationSent,
                fullWidth = true,
            )
        }
    }
}
