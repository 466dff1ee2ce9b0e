/*
 * Renders the subscription creation form as one scrolling column: name, frequency chips, an
 * optional day field, product search with results and the current selection, the delivery address
 * and location, an auto-order switch, an error banner and the submit button. Form fields such as
 * name, frequency, day, address and auto-order are hoisted, with their values and change callbacks
 * passed in by the caller. Product search, the selection and the submission state are read from
 * uiState, and user actions on them go straight to viewModel. When submitted, the hoisted values
 * go to viewModel.create. The caller decides canSubmit, and this code only explains which
 * condition is still missing.
 */
package marketplace.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.brivaro.app.domain.abonnement.FrequenceAbonnement
import com.brivaro.app.domain.common.Currency

import app.ui.components.FormTextField
import components.OutlineButton
import components.PrimaryButton
import components.formatPrice
import location.Location
import location.LocationStatus
import subscription.SubscriptionUiState
import subscription.SubscriptionViewModel
import app.theme.appColors
import widgets.ButtonContent
import feature.wallet.screens.ErrorBanner

/**
 * The caller owns derived values like draft, dayOutOfRange, selectedDay and canSubmit, so this
 * composable shows them without checking them again.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SubscriptionFormContent(
    uiState: SubscriptionUiState,
    viewModel: SubscriptionViewModel,
    padding: PaddingValues,
    name: String,
    onNameChange: (String) -> Unit,
    frequency: FrequenceAbonnement,
    onFrequencyChange: (FrequenceAbonnement) -> Unit,
    dayValue: String,
    onDayChange: (String) -> Unit,
    draft: IntRange?,
    dayOutOfRange: Boolean,
    selectedDay: Int?,
    addressText: String,
    onAddressTextChange: (String) -> Unit,
    location: Location?,
    locationStatus: LocationStatus,
    onUseLocation: () -> Unit,
    locationError: String?,
    autoCommande: Boolean,
    onAutoCommandeChange: (Boolean) -> Unit,
    canSubmit: Boolean,
) {
    // Modifier order matters here: the scaffold padding is applied outside the scroll container,
    // while imePadding and the 16.dp inset sit inside it, so the scrollable content gains extra
    // bottom space while the keyboard is open and the last fields can still scroll into view.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        FormTextField(
            value = name,
            onValueChange = onNameChange,
            label = "Nom de l'abonnement",
            placeholder = "Mes essentiels du mois",
        )
        SectionTitle("Fréquence")
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Builds one chip per enum entry in declaration order, so a new FrequenceAbonnement
            // value shows up as a chip with no change here.
            FrequenceAbonnement.entries.forEach { option ->
                FrequenceChip(option, frequency, onFrequencyChange)
            }
        }

        // The day field exists only while draft is non-null. Its range supplies the bounds in the
        // error text, so with draft 1..7 and dayOutOfRange true the message reads "Choisissez un
        // jour entre 1 et 7." The label depends only on frequency, so the label and the message
        // take their bounds from different sources.
        draft?.let { range ->
            FormTextField(
                value = dayValue,
                onValueChange = onDayChange,
                label =
                    if (frequency == FrequenceAbonnement.HEBDOMADAIRE) {
                        "Jour de la semaine (1 = lundi … 7 = dimanche)"
                    } else {
                        "Jour du mois (1 à 28)"
                    },
                placeholder = "Facultatif",
                supportingText =
                    if (dayOutOfRange) {
                        "Choisissez un jour entre ${range.first} et ${range.last}."
                    } else {
                        // A null supporting text leaves no helper line under the field.
                        null
                    },
                keyboardType = KeyboardType.Number,
            )
        }

        SectionTitle("Produits")
        // Unlike the name field, the search text lives in uiState, and each keystroke is sent to
        // viewModel.onSearch.
        FormTextField(
            value = uiState.produitSearch,
            onValueChange = viewModel::onSearch,
            label = null,
            placeholder = "Rechercher un produit du Marché",
            leadingIcon = Icons.Filled.Search,
        )
        if (uiState.isSearching) {
            Text(
                "Recherche…",
                color = appColors().textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The "no product" notice needs three things at once: no search in flight,
        // a trimmed uiState.produitSearch of 2 or more characters, and an empty result list. This keeps it from
        // flashing while results are loading.
        if (!uiState.isSearching && uiState.produitSearch.trim().length >= 2 && uiState.searchResults.isEmpty()) {
            Text(
                "Aucun produit trouvé.",
                color = appColors().textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The whole row is the tap target and calls viewModel.addItem. The price is always
        // formatted as GNF, whatever the product holds.
        uiState.searchResults.forEach { produit ->
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.addItem(produit) }
                        .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    produit.nom,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.weight(1f),
                    color = appColors().textPrimary,
                )
                Text(
                    formatPrice(produit.prix, Currency.GNF),
                    style = MaterialTheme.typography.bodySmall,
                    color = appColors().textSecondary,
                )
                Icon(
                    Icons.Filled.Add,
                    contentDescription = "Ajouter ${produit.nom}",
                    tint = appColors().accent,
                    modifier = Modifier.padding(start = 8.dp),
                )
            }
        }
        // The selection block is left out entirely when nothing is selected. Removals and quantity
        // edits are sent back through viewModel method references.
        if (uiState.selectedItems.isNotEmpty()) {
            ButtonContent {
                SelectedItemsList(uiState.selectedItems, viewModel::removeItem, viewModel::updateQty)
            }
        }

        SectionTitle("Livraison")
        FormTextField(
            value = addressText,
            onValueChange = onAddressTextChange,
            label = "Adresse de livraison",
            placeholder = "Quartier, rue, repère",
        )
        // The first matching branch wins, so a saved location hides both the in-progress text and
        // any error. An error shows only when there is no location and no lookup is running, and
        // nothing shows if locationError is null.
        when {
            location != null ->
                Text(
                    "Position enregistrée ✓",
                    color = appColors().accent,
                    style = MaterialTheme.typography.bodySmall,
                )
            locationStatus == LocationStatus.EN_COURS ->
                Text(
                    "Localisation en cours…",
                    color = appColors().textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            else -> locationError?.let { msg ->
                Text(
                    msg,
                    color = appColors().error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // The button and its hint stay only until a location is saved. The button is disabled
        // while the status is EN_COURS so a second lookup can't start on top of a running one.
        if (location == null) {
            OutlineButton(
                text = "Utiliser ma position",
                onClick = onUseLocation,
                enabled = locationStatus != LocationStatus.EN_COURS,
                fullWidth = true,
                icon = { Icon(Icons.Filled.LocationOn, contentDescription = null) },
            )
            Text(
                "Le livreur a besoin d'un point précis : placez-vous à l'adresse de livraison.",
                color = appColors().textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    "Commander automatiquement",
                    style = MaterialTheme.typography.bodyMedium,
                    color = appColors().textPrimary,
                )
                Text(
                    "Sinon, vous lancez chaque commande vous-même.",
                    style = MaterialTheme.typography.bodySmall,
                    color = appColors().textSecondary,
                )
            }
            Switch(checked = autoCommande, onCheckedChange = onAutoCommandeChange)
        }

        // Null and blank messages both skip the banner.
        uiState.errorMessage?.takeIf { it.isNotBlank() }?.let { ErrorBanner(it) }

        // canSubmit from the caller does not account for an ongoing submission. Combining the two
        // keeps the button disabled while create runs, and isLoading shows the progress.
        val canSubmitSubscription = canSubmit && !uiState.isSubmitting
        // The products are not among the arguments of create, because the selection stays in
        // uiState on the view model side. Only the hoisted form values are passed.
        PrimaryButton(
            text = "Créer l'abonnement",
            onClick = {
                viewModel.create(location, selectedDay, name, frequency, addressText, autoCommande)
            },
            isLoading = uiState.isSubmitting,
            enabled = canSubmitSubscription,
            fullWidth = true,
        )
        // The hint appears only when canSubmit is false, not during submission. The checks run in
        // a fixed order and name the first unmet one. For example, with items chosen and an
        // address typed but no location, it asks for the position. The fallback names the day
        // field whenever the first three checks pass.
        if (!canSubmit) {
            Text(
                when {
                    uiState.selectedItems.isEmpty() -> "Ajoutez au moins un produit."
                    addressText.isBlank() -> "Indiquez l'adresse de livraison."
                    location == null -> "Enregistrez votre position de livraison."
                    else -> "Corrigez le jour choisi."
                },
                color = appColors().textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
