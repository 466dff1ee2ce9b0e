/*
 * Renders the provider sign-up form, or a short summary when the state already holds a provider
 * profile. The field values live in MutableState holders owned by the caller, and each text field
 * writes straight back into them. Submitting reads those holders and passes them to the view
 * model. The view model's state then drives the error text, the button spinner and the loading
 * indicator.
 */
package feature.missions.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.presentation.MissionsUiState
import app.presentation.MissionsViewModel
import app.theme.AppColors
import app.ui.components.FormTextArea
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator
import app.ui.components.PrimaryButton

@Composable
internal fun BecomeProviderContent(
    uiState: State<MissionsUiState>,
    viewModel: MissionsViewModel,
    name: MutableState<String>,
    presentation: MutableState<String>,
    phone: MutableState<String>,
    region: MutableState<String>,
    hourlyRate: MutableState<String>,
    padding: PaddingValues,
) {
    // Reading uiState.value here subscribes this composable to the state, so each new
    // MissionsUiState recomposes the whole content.
    val mapped = uiState.value

    // Déjà inscrit : afficher un récap simple.
    if (mapped.providerProfile != null) {
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Vous êtes déjà inscrit comme prestataire",
                style = MaterialTheme.typography.titleMedium,
                color = AppColors.colors().primary,
            )
            // An empty string is shown when nomProfessionnel is null.
            Text(
                text = mapped.providerProfile?.nomProfessionnel ?: "",
                color = AppColors.colors().textSecondary,
            )
        }
        // Returning early skips the form entirely; the caller's holders keep any typed values but
        // are not displayed.
        return
    }

    // The scaffold insets are applied before scrolling and the 16.dp after it, so the inner
    // padding scrolls with the fields.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Proposez vos services sur Kalivo Pro : chaque mission confiée est séquestrée avant que vous ne commenciez.",
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.colors().textSecondary,
        )
        FormTextField(
            value = name.value,
            onValueChange = { name.value = it },
            label = "Nom professionnel *",
            placeholder = "Ex : Mariama Électricité",
        )
        FormTextArea(
            value = presentation.value,
            onValueChange = { presentation.value = it },
            label = "Présentation (optionnel)",
        )
        FormTextField(
            value = phone.value,
            onValueChange = { phone.value = it },
            label = "Téléphone",
            keyboardType = KeyboardType.Phone,
        )
        FormTextField(
            value = region.value,
            onValueChange = { region.value = it },
            label = "Région",
            placeholder = "Conakry",
        )
        FormTextField(
            value = hourlyRate.value,
            onValueChange = { hourlyRate.value = it },
            label = "Tarif horaire (GNF, optionnel)",
            keyboardType = KeyboardType.Number,
        )
        // The error appears just above the submit button and disappears once errorMessage is back
        // to null.
        if (mapped.errorMessage != null) {
            Text(
                text = mapped.errorMessage!!,
                color = AppColors.colors().error,
            )
        }
        PrimaryButton(
            text = "Créer mon profil prestataire",
            onClick = remember(viewModel) {
                {
                    viewModel.createProviderProfile(
                        displayName = name.value,
                        presentation = presentation.value,
                        phone = phone.value,
                        region = region.value,
                        dailyRateGnf = hourlyRate.value.toIntOrNull(),
                    )
                }
            },
            isLoading = mapped.isSubmitting,
            isEnabled = name.value.isNotBlank(),
            isFullWidth = true,
        )
        // This indicator sits below the button while isLoading is set, apart from the button's own
        // isSubmitting spinner.
        if (mapped.isLoading) LoadingIndicator()
    }
}
