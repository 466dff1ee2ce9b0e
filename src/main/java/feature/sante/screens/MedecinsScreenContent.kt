/*
 * Renders the doctor search body: a search field, specialty chips, an open-now chip and a results
 * area picked from the shared ConsultationsState. All selections live in MutableState holders
 * passed in by the caller, so chip clicks only write state, and the caller's effect reruns the
 * search when specialty or filter changes. Text queries go out only when the field fires onSearch,
 * while retry rebuilds the request from current state. Tapping a result card pushes that doctor's
 * detail screen onto the given navigator.
 */
package feature.sante.screens

import app.presentation.ConsultationsState
import app.presentation.SanteViewModel
import app.ui.components.CityField
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator

@Composable
internal fun MedecinsScreenContent(
    padding: PaddingValues,
    viewModel: SanteViewModel,
    uiState: State<ConsultationsState>,
    navigator: Navigator,
    searchQuery: MutableState<String>,
    selectedSpecialty: MutableState<String?>,
    selectedFilter: MutableState<String?>,
) {
    // The outer column applies the padding handed down by the scaffold before laying out the
    // filters and results.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(padding),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Typing only updates searchQuery; the request is sent on onSearch, where a blank
            // query becomes nom = null so no name filter applies, and actif is true only when the
            // open-now chip is on.
            CityField(
                value = searchQuery.value,
                onValueChange = { searchQuery.value = it },
                onSearch = { query ->
                    viewModel.rechercherMedecins(
                        specialiteId = selectedSpecialty.value,
                        ville = null,
                        nom = query.takeIf { it.isNotBlank() },
                        actif = when (selectedFilter.value) {
                            "Ouverts maintenant" -> true
                            else -> null
                        },
                    )
                },
                placeholder = "Rechercher un médecin…",
            )
            // Specialties come from the vocabulary held in uiState; while that is null or has no
            // specialties, the whole specialty row is hidden.
            val specialites =
                uiState.value.vocabulaire
                    ?.specialites
                    .orEmpty()
            if (specialites.isNotEmpty()) {
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The Tous chip clears the specialty and shows as selected exactly when
                    // selectedSpecialty is null.
                    item {
                        FiltreChip(
                            label = "Tous",
                            selected = selectedSpecialty.value == null,
                            onClick = {
                                selectedSpecialty.value = null
                            },
                        )
                    }
                    // Each chip stores its cle as the selected id; tapping the chip that is
                    // already selected keeps the selection rather than clearing it.
                    items(specialites) { spec ->
                        FiltreChip(
                            label = spec.libelle,
                            selected = selectedSpecialty.value == spec.cle,
                            onClick = {
                                selectedSpecialty.value = spec.cle
                            },
                        )
                    }
                }
            }
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                item {
                    // Toggles between null and the chip label: from null a tap sets the label,
                    // which searches with actif = true, and a second tap resets it to null, which
                    // searches with actif = null.
                    FiltreChip(
                        label = "Ouverts maintenant",
                        selected = selectedFilter.value == "Ouverts maintenant",
                        onClick = {
                            selectedFilter.value = if (selectedFilter.value == "Ouverts maintenant") null else "Ouverts maintenant"
                        },
                    )
                }
            }
        }
        when {
            // Branch order sets priority: loading hides any error or results, and an error hides
            // the list even when medecins is non-empty.
            uiState.value.isLoading -> {
                LoadingIndicator(modifier = Modifier.fillMaxSize())
            }
            uiState.value.error != null -> {
                // Retry reads searchQuery, selectedSpecialty and selectedFilter as they are now,
                // not the argument of the last onSearch call.
                ErrorMessage(
                    message = uiState.value.error ?: "Erreur",
                    onRetry = {
                        viewModel.rechercherMedecins(
                            specialiteId = selectedSpecialty.value,
                            nom = searchQuery.value.takeIf { it.isNotBlank() },
                            actif = if (selectedFilter.value == "Ouverts maintenant") true else null,
                        )
                    },
                    modifier = Modifier.fillMaxSize(),
                )
            }
            uiState.value.medecins.isEmpty() -> {
                EmptyState(
                    modifier = Modifier.fillMaxSize(),
                    icon = Icons.Filled.LocalHospital,
                    title = "Aucun médecin trouvé",
                )
            }
            else -> {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Items are keyed by doctor id, so ids must be unique within the list; Compose
                    // rejects duplicate keys.
                    items(
                        items = uiState.value.medecins,
                        key = { it.id },
                    ) { medecin ->
                        MedecinCard(medecin = medecin, onClick = { navigator.push(SanteMedecinDetailScreenImpl(medecin.id)) })
                    }
                    // A trailing 80 dp spacer leaves blank room after the last card.
                    item { Spacer(modifier = Modifier.height(80.dp)) }
                }
            }
        }
    }
}
