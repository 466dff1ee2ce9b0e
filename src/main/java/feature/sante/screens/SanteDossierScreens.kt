/*
 * Three health screens, each getting a SanteViewModel from Koin, collecting its uiState and
 * drawing one LazyColumn whose first row is the state's error, when there is one. The
 * prescriptions screen switches between the list and one opened prescription depending on whether
 * state.ordonnance is set. It hands off to SantePharmacieView for quotes. The health record screen
 * lists entries, adds and removes them, and asks for a one-time code for a doctor id. The
 * practitioner screen shows registration until state.praticien exists, then opens a patient's
 * record by id and code. Form inputs live in remembered state local to each screen.
 */
package feature.sante.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.SanteViewModel
import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.components.AppTopBar
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.FormTextField
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** My prescriptions: the list, one opened with its medicines, and the pharmacies' quotes for it. */
object SanteOrdonnancesScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<SanteViewModel>()
        val state by viewModel.uiState.collectAsState()
        // LaunchedEffect(Unit) runs once each time the screen enters composition, not on
        // recompositions, so the list is reloaded on every visit.
        LaunchedEffect(Unit) { viewModel.chargerOrdonnances() }
        val ouverte = state.ordonnance
        // Back first closes an opened prescription through ouvrirOrdonnance(null) and only pops
        // the screen when none is open, so back from the detail returns to the list.
        Scaffold(topBar = { AppTopBar(title = "Mes ordonnances", onBack = { if (ouverte != null) viewModel.ouvrirOrdonnance(null) else navigator.pop() }) },
            containerColor = AppColors.current().background) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                state.error?.let { item { Text(it, color = AppColors.current().error) } }
                if (ouverte != null) {
                    // A missing name or specialty becomes an empty string, leaving only the
                    // separator on that side.
                    item { Text("${ouverte.medecinNom.orEmpty()} · ${ouverte.specialite.orEmpty()}", color = AppColors.current().textPrimary) }
                    items(ouverte.medicaments.size) { i ->
                        val m = ouverte.medicaments[i]
                        Text(m.nom + (m.posologie?.let { " — $it" } ?: ""), color = AppColors.current().textPrimary)
                    }
                    // take(10) keeps at most the first ten characters, and a shorter value shows
                    // whole.
                    ouverte.valideJusquA?.let { item { Text("Valide jusqu'au ${it.take(10)}", color = AppColors.current().textSecondary) } }
                    // The pharmacy screen gets this prescription's id, so it lists only this
                    // prescription.
                    item { AppButtons.PrimaryButton("Comparer les pharmacies", { navigator.push(SantePharmacieView(ouverte.id)) }) }
                    // Ending the builder here keeps the list below from being added, so the opened
                    // prescription replaces the list instead of sitting above it.
                    return@LazyColumn
                }
                // The empty state waits for loading to end, so it does not flash before the first
                // load returns.
                if (state.ordonnances.isEmpty() && !state.isLoading) item { EmptyState(title = "Aucune ordonnance") }
                items(state.ordonnances.size) { i ->
                    val o = state.ordonnances[i]
                    // Opening goes through the view model, so the detail appears when
                    // state.ordonnance is set, not directly on the tap. The card title falls back
                    // to the id when there is no number.
                    ClickableCard(Modifier.fillMaxWidth(), onClick = { viewModel.ouvrirOrdonnance(o.id) }) {
                        Text(o.numero ?: o.id, color = AppColors.current().textPrimary)
                        Text(o.medicaments.joinToString { it.nom }, color = AppColors.current().textSecondary)
                    }
                }
            }
        }
    }
}

/** My health record: its entries (added, removed) and a one-time code that opens it to a doctor. */
object SanteHistoriqueScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<SanteViewModel>()
        val state by viewModel.uiState.collectAsState()
        // The add and share inputs are remembered across recompositions but start blank on each
        // new visit.
        val type = remember { mutableStateOf("") }
        val titre = remember { mutableStateOf("") }
        val medecinId = remember { mutableStateOf("") }
        LaunchedEffect(Unit) { viewModel.chargerCarnet() }
        Scaffold(topBar = { AppTopBar(title = "Mon carnet de santé", onBack = { navigator.pop() }) }, containerColor = AppColors.current().background) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                state.error?.let { item { Text(it, color = AppColors.current().error) } }
                item(content = SECTION_TITLE)
                // Rows are keyed by entry id, so removing one keeps the remaining rows' state
                // matched to their entries. Ids must be unique, as LazyColumn does not accept
                // duplicate keys.
                items(state.carnet.size, key = { state.carnet[it].id }) { i ->
                    val entree = state.carnet[i]
                    EntreeCarnetCard(entree) {}
                    TextButton(onClick = { viewModel.supprimerEntreeCarnet(entree.id) }) { Text("Supprimer") }
                }
                item {
                    FormTextField(type.value, { type.value = it }, Modifier.fillMaxWidth(), label = "Type (ex: Vaccin)")
                    FormTextField(titre.value, { titre.value = it }, Modifier.fillMaxWidth(), label = "Titre")
                    // Only a non-blank type is required, and the title may be empty. The fields
                    // are cleared as soon as the request is issued, and the button stays off while
                    // the state is loading.
                    AppButtons.PrimaryButton("Ajouter", { viewModel.ajouterEntreeCarnet(type.value, titre.value, "", null); type.value = ""; titre.value = "" },
                        enabled = type.value.isNotBlank() && !state.isLoading)
                }
                item(content = santeVerificationRowItem)
                item {
                    FormTextField(medecinId.value, { medecinId.value = it }, Modifier.fillMaxWidth(), label = "Identifiant du médecin")
                    // The id is trimmed before it is sent. The button needs a non-blank id, so
                    // input made only of spaces keeps it disabled.
                    AppButtons.PrimaryButton("Générer un code", { viewModel.partagerCarnet(medecinId.value.trim()) }, enabled = medecinId.value.isNotBlank())
                    // The code appears once the view model has stored an otp in the state.
                    state.otp?.let { Text("Code : ${it.code}", color = AppColors.current().primary) }
                }
                items(state.accesCarnet.size) { i ->
                    val acces = state.accesCarnet[i]
                    // One line per access granted, with the doctor's name and whether the code has
                    // been used.
                    Text("${acces.medecinNom.orEmpty()} · ${if (acces.utilise) "utilisé" else "en attente"}", color = AppColors.current().textSecondary)
                }
            }
        }
    }
}

/** The practitioner's side: registering as a doctor, then a patient's record opened with the one-time code the patient gave. */
object SantePraticienScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<SanteViewModel>()
        val state by viewModel.uiState.collectAsState()
        val nom = remember { mutableStateOf("") }
        // The specialty starts at the first of MedecinSpecialties, which must not be empty because
        // first() throws on an empty list.
        val specialite = remember { mutableStateOf(MedecinSpecialties.first()) }
        val telephone = remember { mutableStateOf("") }
        val tarif = remember { mutableStateOf("") }
        val patientId = remember { mutableStateOf("") }
        val code = remember { mutableStateOf("") }
        Scaffold(topBar = { AppTopBar(title = "Espace praticien", onBack = { navigator.pop() }) }, containerColor = AppColors.current().background) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                state.error?.let { item { Text(it, color = AppColors.current().error) } }
                val praticien = state.praticien
                // The registration form shows only while state.praticien is null. Once it is set,
                // a single line with the name and status takes its place.
                if (praticien == null) {
                    item { FormTextField(nom.value, { nom.value = it }, Modifier.fillMaxWidth(), label = "Nom") }
                    // The helper returns item content, which is invoked at once on this item's
                    // scope.
                    item { SpecialtyRowItem(specialite)(this) }
                    item { PhoneFieldItem(telephone)(this) }
                    item { FeeFieldItem(tarif)(this) }
                    // A fee that does not parse as a whole number is sent as 0: "5000" gives 5000,
                    // while "" or "50,5" gives 0. Only the name is required.
                    item { AppButtons.PrimaryButton("S'inscrire", { viewModel.inscrirePraticien(nom.value, specialite.value, telephone.value, tarif.value.toIntOrNull() ?: 0) }, enabled = nom.value.isNotBlank()) }
                } else {
                    item { Text("${praticien.nomComplet} · ${praticien.statut}", color = AppColors.current().textPrimary) }
                }
                item(content = santeVerificationRowItem)
                item { FormTextField(patientId.value, { patientId.value = it }, Modifier.fillMaxWidth(), label = "Identifiant du patient") }
                item { FormTextField(code.value, { code.value = it }, Modifier.fillMaxWidth(), label = "Code du patient") }
                item {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The first button sends the trimmed code. The second sends a null code
                        // and is enabled only once a patient record has been loaded.
                        Button(onClick = { viewModel.ouvrirDossierPatient(patientId.value.trim(), code.value.trim()) }, enabled = code.value.isNotBlank(), content = ACCESS_DOCTOR_BUTTON)
                        Button(onClick = { viewModel.ouvrirDossierPatient(patientId.value.trim(), null) }, enabled = state.dossierPatient != null, content = RELIRE_BUTTON)
                    }
                }
                // An opened record shows either its entries or the empty-state item.
                state.dossierPatient?.let { dossier ->
                    if (dossier.entrees.isEmpty()) item(content = santeEmptyStateItem)
                    items(dossier.entrees.size) { i -> EntreeCarnetCard(dossier.entrees[i]) {} }
                }
            }
        }
    }
}
