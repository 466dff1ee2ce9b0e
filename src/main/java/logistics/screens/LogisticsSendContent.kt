/*
 * Renders a scrolling two-step screen: the user first picks an expedition from the view model's
 * list, then fills in a parcel form and submits it. All form values and the selected expedition
 * live in MutableState holders owned by the caller, so this composable only reads and writes them
 * and keeps no state of its own besides the scroll position. The view model is asked to reload
 * expeditions or create a parcel, and its uiState controls the loading spinner, the error text,
 * the submit spinner and the created parcel. Choosing a card reveals the form, and once a parcel
 * exists a button pushes its detail screen onto the Voyager navigator.
 */
package logistics.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.presentation.LogisticsUiState
import app.presentation.LogisticsViewModel
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator
import app.ui.components.PrimaryButton
import app.ui.components.TextButton
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.repositories.ExpeditionLogistics

@Composable
fun LogisticsSendContent(
    viewModel: LogisticsViewModel,
    uiState: State<LogisticsUiState>,
    selectedExpedition: MutableState<ExpeditionLogistics?>,
    navigator: Navigator,
    nomField: MutableState<String>,
    telephoneField: MutableState<String>,
    nomDestinataire: MutableState<String>,
    telephoneDestinataire: MutableState<String>,
    villeDestinataire: MutableState<String>,
    poidsField: MutableState<String>,
    descriptionField: MutableState<String>,
    padding: PaddingValues,
) {
    val colors = AppColors.palette()
    // The caller's padding is applied before verticalScroll, so the scrolling area stays inside
    // it, while the 16.dp applied after scrolling moves with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            "1. Choisir une expédition",
            style = MaterialTheme.typography.titleSmall,
            color = colors.textPrimary
        )

        // The same snapshot drives both the expedition list and the form below, so a single error
        // value can appear in either place.
        val state = uiState.value
        // Branch order matters because loading and error only replace the list when it is empty.
        // For example, isLoading with 3 expeditions falls through to else and still shows 3 cards.
        // Tapping a card stores it in selectedExpedition, and its border is chosen by id equality,
        // so only the card whose id matches gets the 2.dp outline.
        when {
            state.isLoading && state.expeditions.isEmpty() -> LoadingIndicator()
            state.error != null && state.expeditions.isEmpty() -> ErrorMessage(
                state.error ?: "Erreur de chargement",
                onRetry = { viewModel.loadExpeditions() })
            // Reached only when the list is empty and the state is neither loading nor reporting
            // an error.
            state.expeditions.isEmpty() -> EmptyState(
                title = "Aucune expédition ouverte",
                subtitle = "Aucun voyageur n'a encore déclaré de trajet disponible."
            )
            else -> state.expeditions.forEach { expedition ->
                ClickableCard(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { selectedExpedition.value = expedition },
                    border = if (selectedExpedition.value?.id == expedition.id) BorderStroke(
                        2.dp,
                        colors.border
                    ) else null
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        // The arrival city is the fixed text Conakry, whatever the expedition
                        // holds.
                        Text(
                            "${expedition.villeDepart} → Conakry",
                            color = colors.textPrimary
                        )
                        Text(
                            "${expedition.capaciteRestanteKg} kg dispo · ${expedition.prixParKg.formatPrice()}/kg",
                            color = colors.textSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                        // The profile link is only shown when the expedition carries a traveller
                        // id.
                        expedition.voyageurId?.let { vid ->
                            val nom = expedition.voyageurNom?.takeUnless { it.isBlank() }
                            // A null or blank name, such as "  ", falls back to the generic label,
                            // so no name-free "Voyageur : " text is ever shown.
                            val label =
                                if (nom != null) "Voyageur : $nom — voir son profil" else "Voir le profil du voyageur"
                            // The captured id is passed to the public profile screen pushed on top
                            // of this one.
                            TextButton(
                                text = label,
                                onClick = {
                                    navigator.push(
                                        VoyageurPublicScreen(
                                            vid
                                        )
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
        // Shown whether or not an expedition is selected, between the list and the form.
        EstimationCard()

        // The parcel form only appears once an expedition has been picked
        if (selectedExpedition.value != null) {
            Text(
                "2. Informations du colis",
                style = MaterialTheme.typography.titleSmall,
                color = colors.textPrimary
            )
            FormTextField(
                value = nomField.value,
                onValueChange = { nomField.value = it },
                label = "Votre nom *"
            )
            FormTextField(
                value = telephoneField.value,
                onValueChange = { telephoneField.value = it },
                label = "Votre téléphone *",
                keyboardType = KeyboardType.Phone
            )
            FormTextField(
                value = nomDestinataire.value,
                onValueChange = { nomDestinataire.value = it },
                label = "Nom du destinataire *"
            )
            FormTextField(
                value = telephoneDestinataire.value,
                onValueChange = { telephoneDestinataire.value = it },
                label = "Téléphone du destinataire *",
                keyboardType = KeyboardType.Phone
            )
            // The placeholder is only a hint and is never written into villeDestinataire, so the
            // field still counts as blank for canSubmit until the user types something.
            FormTextField(
                value = villeDestinataire.value,
                onValueChange = { villeDestinataire.value = it },
                label = "Ville du destinataire *",
                placeholder = "Conakry"
            )
            Row(modifier = Modifier.fillMaxWidth()) {
                FormTextField(
                    value = poidsField.value,
                    onValueChange = { poidsField.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = "Poids (kg) *",
                    keyboardType = KeyboardType.Decimal
                )
            }
            FormTextField(
                value = descriptionField.value,
                onValueChange = { descriptionField.value = it },
                label = "Description (optionnel)"
            )
            // Once a card is selected, any error in the shared state is shown here, including one
            // left over from loading while expeditions are listed.
            if (state.error != null) {
                Text(
                    state.error!!,
                    color = colors.error
                )
            }
            // The button is enabled only when all five required text fields are non-blank and the
            // weight parses as a Double. For example, "2.5" passes but "2,5" gives null and keeps
            // the button disabled, and the description is never checked.
            val canSubmit = !(nomField.value.isBlank() || telephoneField.value.isBlank()
                    || nomDestinataire.value.isBlank() || telephoneDestinataire.value.isBlank()
                    || villeDestinataire.value.isBlank() || poidsField.value.toDoubleOrNull() == null)
            // The weight is passed as the raw string, and the spinner follows state.isSubmitting
            // rather than any local flag.
            PrimaryButton(
                text = "Créer le colis",
                onClick = {
                    viewModel.createColis(
                        selectedExpedition.value,
                        nomField.value,
                        telephoneField.value,
                        nomDestinataire.value,
                        telephoneDestinataire.value,
                        villeDestinataire.value,
                        poidsField.value,
                        descriptionField.value
                    )
                },
                loading = state.isSubmitting,
                enabled = canSubmit,
                fullWidth = true
            )
            // Copying to a local val lets the null check smart-cast colis, so the click lambda
            // pushes a non-null parcel and the label shows its codeColis.
            val colis = state.createdColis
            if (colis != null) {
                PrimaryButton(
                    text = "Voir le colis " + colis.codeColis,
                    onClick = { navigator.push(ColisDetailScreen(colis)) },
                    fullWidth = true
                )
            }
        }
    }
}
