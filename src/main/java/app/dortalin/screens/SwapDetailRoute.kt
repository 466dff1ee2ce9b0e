/*
 * Shows the page of one parcel or building lot of a project, backed by a `DossierRepository`
 * screen model. An effect keyed on `(projetId, parcelleId)` loads the file, and the screen watches
 * `repo.etat` for it. It then looks in the loaded file for the feature whose id is `parcelleId`.
 * Until the file and that feature are both there, a loading screen stands in. After that, a
 * Scaffold holds the action row, the details column and, while `repo.uiState`'s type is
 * "reservation", a confirmation sheet, all three sharing the same repo and `uiState`.
 */
package app.dortalin.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.galrarel.screen.DossierRepository
import app.ui.components.AppBottomSheet
import app.ui.components.AppTopBar
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.dortalin.planCoteDe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * A parcel's (or a building lot's) page, `(projetId, parcelleId)`, as a parcel's link opens it
 * (`ParcelleNavigationAction`): its details, the bar that reserves it and the confirmation sheet.
 */
data class SwapDetailRoute(@JvmField val projetId: String, @JvmField val parcelleId: String) : Screen {
    @Composable
    override fun Content() {
        // currentOrThrow throws if the screen is composed outside a Voyager Navigator.
        val nav = LocalNavigator.currentOrThrow
        val repo = koinScreenModel<DossierRepository>()
        // Keying on both ids restarts the load when either changes; the loader is cast to the
        // suspend block type that LaunchedEffect takes.
        LaunchedEffect(projetId, parcelleId, block = ParcelleDetailLoader(repo, this, null) as suspend CoroutineScope.() -> Unit)
        // etat is read as a plain value, so each emission recomposes this screen, while uiState
        // stays a State that the parts read themselves.
        val etat = repo.etat.collectAsState().value
        val uiState = repo.uiState.collectAsState()
        val fiche = etat.fiche
        val feature = fiche?.galrarel?.features?.firstOrNull { it.id == parcelleId }
        // A missing file and a feature absent from it end up here alike. The message is the load
        // error first, else "Parcelle introuvable." once loading has stopped, else null while
        // loading; for example chargement false and erreur null with no match gives "Parcelle
        // introuvable.".
        if (fiche == null || feature == null) {
            EcranChargement("Chargement de la parcelle…", "Revenir", retour = { nav.pop() }, occupe = etat.chargement,
                message = etat.erreur ?: if (!etat.chargement) "Parcelle introuvable." else null)
            // Returning here keeps everything below from running with a null file or feature.
            return
        }
        val parcelle = feature.properties
        // Any parcel carrying a batimentId counts as a building lot; this flag changes the sheet's
        // wording and is passed to all three parts.
        val isLot = parcelle.batimentId != null
        // Keyed on the feature, so the plan is only recomputed when another feature is shown.
        val planCote = remember(feature) { planCoteDe(feature.geometry) }
        // Kept across recompositions; the sheet receives a lambda that clears it back to the empty
        // string.
        val message = remember { mutableStateOf("") }
        Scaffold(
            topBar = { AppTopBar(title = fiche.projet.nom, onBack = { nav.pop() }) },
            bottomBar = {
                Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    with(ParcelleActionRow(nav, parcelle, repo, uiState, isLot)) { invoke() }
                }
            },
        ) { padding ->
            Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                with(ParcelleDetailsColumn(fiche, parcelle, planCote, etat.immeuble?.batiments.orEmpty(), isLot, nav, uiState)) { invoke() }
            }
        }
        // The sheet exists only while uiState's type is "reservation"; dismissing sets the type to
        // null through update, which removes the sheet on the next recomposition.
        if (uiState.value.type == "reservation") {
            AppBottomSheet(onDismiss = { repo.uiState.update { it.copy(type = null) } }, title = "Réserver ${if (isLot) "ce lot" else "cette parcelle"}") {
                with(ParcelleConfirmSheet(isLot, parcelle, repo, { message.value = "" }, message, uiState)) { invoke() }
            }
        }
    }
}
