/*
 * Three Voyager screens for the talent side, each asking Koin for a TalentScreenModel and
 * redrawing from its collected uiState. The hub shows the error, a spinner while there is no
 * profile yet, then the profile items and two links that push the other screens. The career screen
 * calls loadAll once on entry and lets the glue fill its list. The reverse-recruitment screen
 * loads its data once, copies the saved conditions into form fields that survive recreation, sends
 * them back on save, and turns each offer's buttons into accept or refuse calls.
 */
package com.brivaro.app.feature.talent.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.actions2.ScreenContentLambda
import app.airtime.IndexedItem
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator
import app.ui.components.PrimaryButton
import app.ui.talent.OffreReverseComposables
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.atis.ConditionsReverseDemande
import evralin.screens.EvraLinListLambda
import talent.screenmodel.TalentScreenModel

/**
 * The talent's pages, on [TalentScreenModel]; their bars are the glue's
 * `ScreenContentLambda` 4 « Talent », 2 « Ma carrière », 3 « Recrutement inversé ».
 */
data object TalentScreen : Screen {
    @Composable
    override fun Content() {
        // currentOrThrow throws when no Voyager Navigator is above this composable, so these
        // screens must be shown inside one.
        val navigator = LocalNavigator.currentOrThrow
        val model = koinScreenModel<TalentScreenModel>()
        // Reading state.value in the lambdas below subscribes them, so each new uiState redraws
        // the list.
        val state = model.uiState.collectAsState()
        // The Scaffold's padding is applied to the list so the first items do not sit under the
        // bar.
        Scaffold(topBar = { ScreenContentLambda(navigator, 4)(currentComposer, 0) }) { padding ->
            val profile = state.value.profile
            LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The error comes first and is added even when there is no profile, so a failed
                // load still shows it.
                state.value.error?.let { item { Text(it, color = AppColors.current().error) } }
                // With no profile, only the error and, while loading, the spinner are added;
                // return@LazyColumn leaves the builder early. With no error and no loading, the
                // list stays empty.
                if (profile == null) {
                    if (state.value.loading) item { LoadingIndicator() }
                    return@LazyColumn
                }
                // Name, passport, the job offers and my applications (glue `IndexedItem` 9).
                IndexedItem(state, profile, navigator, 9)(this)
                // push stacks the screen on top of this one, so going back returns to the hub.
                item { TalentLink("Ma carrière", "Mes compétences, celles qu'on demande, les métiers pour moi") { navigator.push(TalentCarriereScreen) } }
                item { TalentLink("Recrutement inversé", "Mes conditions, les offres des recruteurs") { navigator.push(TalentReverseScreen) } }
            }
        }
    }
}

/** My skills, the skills in demand and the jobs predicted for me (glue `EvraLinListLambda` 1). */
data object TalentCarriereScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val model = koinScreenModel<TalentScreenModel>()
        val state = model.uiState.collectAsState()
        // Keyed on Unit, loadAll runs when the screen enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) { model.loadAll() }
        Scaffold(topBar = { ScreenContentLambda(navigator, 2)(currentComposer, 0) }) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                EvraLinListLambda(state, 1)(this)
            }
        }
    }
}

/** Reverse recruitment: my conditions (minimum salary, region, remote work), and the offers made to me, each accepted or refused once. */
data object TalentReverseScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val model = koinScreenModel<TalentScreenModel>()
        // With the by delegate, every read of state returns the latest collected uiState.
        val state by model.uiState.collectAsState()
        // The reverse data is loaded once per entry, like loadAll on the career screen.
        LaunchedEffect(Unit) { model.loadReverseRecruitment() }
        // rememberSaveable keeps the typed values through recreation; they start empty until
        // conditions arrive.
        var salaire by rememberSaveable { mutableStateOf("") }
        var region by rememberSaveable { mutableStateOf("") }
        var teletravail by rememberSaveable { mutableStateOf(false) }
        // The form starts from the conditions saved.
        LaunchedEffect(state.conditions) {
            state.conditions?.let { c ->
                salaire = c.salaireMinimum?.toString().orEmpty()
                region = c.region.orEmpty()
                teletravail = c.teletravail
            }
        }
        Scaffold(topBar = { ScreenContentLambda(navigator, 3)(currentComposer, 0) }) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                item {
                    FormTextField(value = salaire, onValueChange = { salaire = it }, label = "Salaire minimum (GNF)")
                    FormTextField(value = region, onValueChange = { region = it }, label = "Région")
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text("Télétravail")
                        Switch(checked = teletravail, onCheckedChange = { teletravail = it })
                    }
                    // Spaces are stripped before parsing, so "1 500 000" is sent as 1500000, while
                    // "abc" or an empty field is sent as null. A blank region is sent as null too.
                    // The button shows its loading state while state.saving is true.
                    PrimaryButton(text = "Enregistrer mes conditions", isLoading = state.saving, onClick = {
                        model.saveReverseConditions(ConditionsReverseDemande(salaire.replace(" ", "").toLongOrNull(), region.ifBlank { null }, teletravail))
                    })
                }
                // Errors appear below the form, so the form stays usable when a save or load
                // fails.
                state.error?.let { item { Text(it, color = AppColors.current().error) } }
                // Keying on the id keeps each card tied to its offer when the list changes;
                // Compose throws if two offers share an id. Accepting passes true to
                // updateCandidacy and refusing passes false.
                items(state.offers, key = { it.id }) { offre ->
                    OffreReverseComposables.Card(offre, { model.updateCandidacy(offre.id, true) }, { model.updateCandidacy(offre.id, false) })
                }
            }
        }
    }
}

@Composable
private fun TalentLink(title: String, detail: String, onClick: () -> Unit) {
    // The card is full width; the title is semibold in the primary text colour and the detail uses
    // the secondary colour.
    ClickableCard(Modifier.fillMaxWidth(), onClick = onClick) {
        Text(title, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
        Text(detail, color = AppColors.current().textSecondary)
    }
}
