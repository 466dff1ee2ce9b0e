/*
 * Renders the body of the trip-publishing screen, picking one of four views from TripSearchState:
 * a loading spinner, a load failure with retry, a summary of an already published trip, or the
 * input form. The caller holds every text input and receives each change through a callback, so
 * this composable stores no state. On each recomposition it re-derives the parsed dates, capacity,
 * price and city from those strings. All actions go through viewModel.dispatch: Retry,
 * ClearExpedition, and CreateExpedition built from the parsed values.
 */
package logistics.screens

import app.coroutines.DateFormatter
import app.coroutines.DateProvider
import app.theme.AppColors
import app.ui.components.CityField
import app.ui.components.ClickableCard
import app.ui.components.CurrencyFormatter
import app.ui.components.ErrorMessage
import app.ui.components.FormTextArea
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator
import app.ui.components.BrivaroButtons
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.common.Currency
import feature.wallet.screens.ErrorBanner
import feature.wallet.screens.InfoBanner
import logistics.viewmodel.TripSearchAction
import logistics.viewmodel.TripSearchState
import logistics.viewmodel.TripSearchViewModel
import time.TimeZoneProvider
import kotlin.math.roundToLong

// ----------------------------------------------------------------------------
// Corps de l'écran (selon l'état) ------------------------------------------------------
// ----------------------------------------------------------------------------

@Composable
internal fun NewExpeditionContent(
    state: TripSearchState,
    viewModel: TripSearchViewModel,
    navigator: Navigator,
    selectedCity: String?,
    onCityChange: (String) -> Unit,
    departureInput: String,
    onDepartureInputChange: (String) -> Unit,
    arrivalInput: String,
    onArrivalInputChange: (String) -> Unit,
    capacityInput: String,
    onCapacityInputChange: (String) -> Unit,
    priceInput: String,
    onPriceInputChange: (String) -> Unit,
    descriptionInput: String,
    onDescriptionInputChange: (String) -> Unit,
    padding: PaddingValues,
) {
    // Copied into a local so that the null check in the when branch below smart-casts it for
    // ExpeditionSummary.
    val expedition = state.expedition
    when {
        // The spinner shows only while loading with no cities yet. A reload that starts after
        // cities exist falls through to the summary or the form instead.
        state.isLoading && state.cities.isEmpty() ->
            LoadingIndicator(Modifier.fillMaxSize().padding(padding), message = "Chargement…")

        // Reached when loading is over and no city arrived. The view model's error is shown if
        // present, otherwise the default message.
        state.cities.isEmpty() ->
            ErrorMessage(
                message = state.error
                    ?: "Les villes de départ n'ont pas pu être chargées.",
                onRetry = { viewModel.dispatch(TripSearchAction.Retry) },
                modifier = Modifier.fillMaxSize().padding(padding),
            )

        // Déjà postée.
        expedition != null -> Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Shown whenever the state carries an expedition, so this branch takes priority over
            // the form until ClearExpedition removes it.
            InfoBanner("Votre voyage est publié : les expéditeurs peuvent vous confier des colis.")
            ClickableCard(modifier = Modifier.fillMaxWidth()) {
                ExpeditionSummary(expedition)
            }
            BrivaroButtons.PrimaryButton(
                label = "Voir mes expéditions",
                onClick = { navigator.push(TransportInterurbainComponents()) },
                fullWidth = true,
            )
            // Clearing the expedition sends the screen back to the form branch. The inputs live
            // with the caller, so each one is reset to empty through its own callback; otherwise
            // the previous trip's values would reappear.
            BrivaroButtons.OutlineButton(
                label = "Publier un autre voyage",
                onClick = {
                    viewModel.dispatch(TripSearchAction.ClearExpedition)
                    onDepartureInputChange("")
                    onArrivalInputChange("")
                    onCapacityInputChange("")
                    onPriceInputChange("")
                    onDescriptionInputChange("")
                },
                fullWidth = true,
            )
        }

        // Publication — ville + dates de voyage en priorité.
        else -> {
            // Parsing tolérant (virgule acceptée).
            val today = DateProvider.today(TimeZoneProvider.zone())
            // The result drives two things: the field's displayed state and the departure date
            // extracted below. Only an Acceptee result yields a date, so a departure earlier than
            // today leaves departure null.
            val parsedDeparture = DateFormatter.validate(
                input = departureInput,
                minDate = today,
                minDateMessage = "La date de départ est passée",
            )
            val departure = (parsedDeparture as? Acceptee)?.date
            // A blank arrival gives null, which counts as valid. Otherwise the minimum date is the
            // parsed departure, or today when the departure did not parse.
            val parsedArrival = if (arrivalInput.isEmpty()) null
            else DateFormatter.validate(
                input = arrivalInput,
                minDate = departure ?: today,
                minDateMessage = "L'arrivée ne peut pas précéder le départ",
            )
            // Accepts a comma decimal, e.g. " 2,5 " becomes "2.5" and then 2.5. Zero, negative or
            // non-numeric input gives null.
            val capacityKg = capacityInput.trim()
                .replace(',', '.').toDoubleOrNull()
                ?.takeIf { it > 0 }
            // Whole positive numbers only and not trimmed, e.g. "1500" gives 1500 while "12.5", "
            // 1500" or "0" give null.
            val priceValue = priceInput.toLongOrNull()?.takeIf { it > 0 }
            // A selected city that is not in the loaded list counts as no selection. The field
            // then shows nothing selected and publishing stays disabled.
            val effectiveCity = selectedCity?.takeIf { it in state.cities }

            // The arrival date is optional, so dates are coherent when the arrival is absent or
            // accepted.
            val datesCoherentes =
                parsedArrival == null || parsedArrival is Acceptee
            // Every required value must have parsed. The forced reads in the publish click handler
            // depend on this check.
            val canPublish = effectiveCity != null &&
                departure != null &&
                datesCoherentes &&
                capacityKg != null &&
                priceValue != null
            Column(
                modifier = Modifier.fillMaxSize().padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Errors from the view model appear above the form while the entered values stay
                // in place.
                state.error?.let { ErrorBanner(it) }

                Text(
                    "Ville de départ",
                    color = AppColors.colors().text,
                    style = MaterialTheme.typography.titleSmall,
                )
                CityField(
                    cities = state.cities,
                    selectedCity = effectiveCity,
                    onCitySelected = onCityChange,
                )
                Text(
                    text = "Arrivée : Conakry",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.colors().text,
                )

                SaisieDateEcologique(
                    valeur = departureInput,
                    surChangement = onDepartureInputChange,
                    etatDate = parsedDeparture,
                    libelle = "Date de départ",
                    modifier = Modifier.fillMaxWidth(),
                )

                // When the arrival is blank there is no validation result, so the field gets the
                // Empty state instead.
                SaisieDateEcologique(
                    valeur = arrivalInput,
                    surChangement = onArrivalInputChange,
                    etatDate = parsedArrival ?: DateSelectionState.Empty,
                    libelle = "Arrivée estimée (facultatif)",
                    modifier = Modifier.fillMaxWidth(),
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    FormTextField(
                        value = capacityInput,
                        onValueChange = onCapacityInputChange,
                        label = "Capacité (kg)",
                        keyboardType = KeyboardType.Decimal,
                        modifier = Modifier.weight(1f),
                    )
                    FormTextField(
                        value = priceInput,
                        onValueChange = onPriceInputChange,
                        label = "Prix par kg (GNF)",
                        keyboardType = KeyboardType.Number,
                        modifier = Modifier.weight(1f),
                    )
                }

                // The estimate appears only when both numbers parse, e.g. 2.5 kg at 1500 GNF per
                // kg gives 3750, rounded to a whole amount.
                if (capacityKg != null && priceValue != null) {
                    val gain = (capacityKg * priceValue).roundToLong()
                    Text(
                        text = "Si toute la capacité est réservée : " +
                            CurrencyFormatter.format(gain, Currency.GNF),
                        style = MaterialTheme.typography.bodySmall,
                        color = AppColors.colors().text,
                    )
                }

                FormTextArea(
                    value = descriptionInput,
                    onValueChange = onDescriptionInputChange,
                    label = "Description (facultatif)",
                )

                // The button is disabled while a submission is in flight, which prevents duplicate
                // CreateExpedition dispatches. Because it is enabled only when canPublish holds,
                // the non-null assertions cannot fail on click. The cast of the arrival to
                // Acceptee relies on datesCoherentes, and a blank or whitespace-only description
                // is sent as null.
                BrivaroButtons.PrimaryButton(
                    label = "Publier mon voyage",
                    loading = state.isSubmitting,
                    enabled = canPublish && !state.isSubmitting,
                    onClick = {
                        viewModel.dispatch(
                            TripSearchAction.CreateExpedition(
                                city = effectiveCity!!,
                                departureDate = departure!!,
                                capacityKg = capacityKg!!,
                                pricePerKg = priceValue!!,
                                arrivalDate = parsedArrival?.let { arrivee ->
                                    (arrivee as Acceptee).date
                                },
                                description = descriptionInput.trim()
                                    .ifEmpty { null },
                            ),
                        )
                    },
                    fullWidth = true,
                )

            }
        }
    }
}
