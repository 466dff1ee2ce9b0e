/*
 * Routes UI callbacks to screen-model, navigation or Compose list-building work chosen by
 * caseIndex, where owner and captured hold what the call site closed over and p1 is the callback's
 * argument. Several cases read the screen model's current state first and launch a job in its
 * screenModelScope only if no work is shown in progress. List cases receive a LazyListScope or
 * LazyGridScope and add items built from a State value or a list. The remaining cases forward to a
 * callback held in owner, push a screen on a Navigator, or write a MutableState.
 */
package app.ui.lambda

import android.webkit.WebView

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator

import com.brivaro.app.data.immobilier.AlerteImmobilier
import com.brivaro.app.data.immobilier.BienImmobilier
import com.brivaro.app.data.immobilier.ChampPublication
import com.brivaro.app.data.immobilier.VisiteRecue
import com.brivaro.app.domain.immobilier.DecisionVisite
import com.brivaro.app.domain.immobilier.EtapePublication
import com.brivaro.app.domain.immobilier.NOMBRE_ETAPES_PUBLICATION
import com.brivaro.app.domain.immobilier.Saisi
import com.brivaro.app.domain.immobilier.SaisieFicheBien
import com.brivaro.app.domain.marketplace.Produit
import com.brivaro.app.domain.marketplace.VarianteProduit

import app.feature.immobilier.AlerteActivationJob
import app.feature.immobilier.AlertesViewModel
import app.feature.immobilier.BienPublicationJob
import app.feature.immobilier.ConfirmationSejourJob
import app.feature.immobilier.DecisionVisiteJob
import app.feature.immobilier.DemandesVisiteViewModel
import app.feature.immobilier.DevisSejourViewModel
import app.feature.immobilier.IncidentItem
import app.feature.immobilier.IncidentResolveJob
import app.feature.immobilier.IncidentScreenModel
import app.feature.immobilier.MesBiensViewModel

import app.presentation.CatalogueRow
import app.presentation.CatalogueUiState
import app.presentation.CatalogueViewModel
import app.presentation.LogisticsRow
import app.presentation.LogisticsUiState
import app.presentation.LogisticsViewModel

import app.reader.CommandeLiseuse
import app.reader.LiseuseModel
import app.reader.LiseusePage
import app.reader.LiseuseUiState

import feature.wallet.screens.ErrorBanner
import common.NavigationCard
import common.NavigationEntry
import common.NavigationRow





import listing.ListingRow
import listing.ListingUiState
import listing.ListingViewModel


import marketplace.screens.CommandeRetourSuiviScreen
import app.navigation.screens.MarcheCommandeRetourScreen as RetoursCommandeScreen

import option.SelectionItem

import product.VarianteChip

import search.EmptySearchResults
import search.RubriquesSection
import search.SearchError
import search.SearchField
import search.SearchLoading
import search.SearchResultItem
import search.SearchUiState
import app.feature.immobilier.SearchViewModel

import sections.Section

import selection.SelectionEvent
import selection.SelectionState
import selection.SelectionViewModel

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

/**
 * caseIndex chooses the branch, and each branch casts owner, captured and p1 to its own types. A
 * mismatched combination only fails with ClassCastException when invoked, not when constructed.
 * Any index not listed throws (Stripe's analytics, CVC recollection and intent-confirmation
 * result cases and a coroutines lock's release are dropped with it). Every branch returns Unit
 * except 3, which returns its computed value.
 */
class ScreenActionLambda(
    val caseIndex: Int,
    val owner: Any?,
    val captured: Any?,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            2 -> {
                val item = p1 as SelectionItem
                // The mode is read from the MutableState when the item is tapped, so the event
                // carries the current mode, not the one seen at composition.
                val event = SelectionEvent(item, (captured as MutableState<SelectionState>).value.mode)
                (owner as SelectionViewModel).onEvent(event)
                Unit
            }
            3 -> {
                val bien = p1 as SaisieFicheBien
                // A new SaisieFicheBien is returned whose champs is extended with the pair of key
                // owner and value captured; the instance received in p1 is left unchanged, so the
                // result can serve as a state-update transform.
                bien.copy(champs = bien.champs + ((owner as String) to (captured as Saisi)))
            }
            6 -> {
                val screenModel = owner as AlertesViewModel
                val alerte = captured as AlerteImmobilier
                // No in-progress check guards this launch, unlike cases 7, 11 and 12; the job runs
                // in screenModelScope and so is cancelled along with the screen model.
                screenModel.screenModelScope.launch(block = AlerteActivationJob(screenModel, alerte, null))
                Unit
            }
            7 -> {
                // The check is per visit id: if enCours holds this visit's id a second decision
                // returns Unit without launching, while other visits can still be decided.
                val decision = p1 as DecisionVisite
                val screenModel = owner as DemandesVisiteViewModel
                val visite = captured as VisiteRecue
                // A visit already being processed takes no further decision
                if (!screenModel.state.value.enCours.contains(visite.id)) {
                    screenModel.screenModelScope.launch(
                        block = DecisionVisiteJob(screenModel, visite, decision, null)
                    )
                }
                Unit
            }
            8 -> {
                val saisi = p1 as Saisi
                // The field's cle tells the owner callback which entry to update, so this case
                // adapts a one-argument change handler to owner's (String, Saisi) callback.
                val cle = (captured as ChampPublication).cle
                (owner as (String, Saisi) -> Unit).invoke(cle, saisi)
                Unit
            }
            9 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val etape = owner as EtapePublication
                // The accessibility label joins the step number, the total
                // NOMBRE_ETAPES_PUBLICATION, the step libelle and the captured text; with numero 2
                // and a total of 5 the middle reads 2 sur 5.
                receiver.contentDescription =
                    "\u00c9tape ${etape.numero} sur $NOMBRE_ETAPES_PUBLICATION, ${etape.libelle}, ${captured as String}"
                Unit
            }
            10 -> {
                val valeur = p1 as String
                val longueurMax = (captured as ChampPublication).longueurMax
                // Longer input is cut, not rejected: with longueurMax 4, typing abcdef forwards
                // Texte(abcd); a null longueurMax forwards the text as typed, and take needs a
                // non-negative count.
                val texte = if (longueurMax != null) valeur.take(longueurMax) else valeur
                (owner as (Saisi) -> Unit).invoke(Saisi.Texte(texte))
                Unit
            }
            11 -> {
                val texte = p1 as String
                val incidentId = (captured as IncidentItem).incident.id
                val screenModel = owner as IncidentScreenModel
                // While envoiEnCours is true the submitted text is ignored, not queued, so it has
                // to be sent again once the pending send ends.
                if (!screenModel.state.value.envoiEnCours) {
                    screenModel.screenModelScope.launch(
                        block = IncidentResolveJob(screenModel, incidentId, texte, null)
                    )
                }
                Unit
            }
            12 -> {
                val active = p1 as Boolean
                val screenModel = owner as MesBiensViewModel
                val bien = captured as BienImmobilier
                // The guard is global, not per property: while any bienEnCours is set, publication
                // toggles on every BienImmobilier are ignored.
                if (screenModel.state.value.bienEnCours == null) {
                    screenModel.screenModelScope.launch(
                        block = BienPublicationJob(screenModel, bien, active, null)
                    )
                }
                Unit
            }
            13 -> {
                // p1 supplies the secret handed to the job; the captured Boolean is set false
                // before any check, so it ends false even when nothing is launched.
                val secret = p1 as String
                (captured as MutableState<Boolean>).value = false
                val screenModel = owner as DevisSejourViewModel
                val etat = screenModel.state.value
                val annonceId = etat.annonceId
                // A job starts only when annonceId is present, estValide() holds and corpsDevis()
                // returns a stay; if any of these fails, the case returns Unit with no error
                // reported here.
                if (annonceId != null && etat.estValide()) {
                    val sejour = etat.corpsDevis()
                    if (sejour != null) {
                        screenModel.screenModelScope.launch(
                            block = ConfirmationSejourJob(screenModel, sejour, etat, secret, annonceId, null)
                        )
                    }
                }
                Unit
            }
            14 -> {
                val nombre = p1 as Int
                val screenModel = owner as DevisSejourViewModel
                val aujourdhui = captured as LocalDate
                // The count is clamped to 1..50, so 0 is stored as 1 and 80 as 50; update applies
                // the copy against the current state value.
                screenModel.state.update { it.copy(nombrePersonnes = nombre.coerceIn(1, 50)) }
                // recalculer runs after the update, so it sees the clamped count, and it receives
                // the captured LocalDate.
                screenModel.recalculer(aujourdhui)
                Unit
            }
            15 -> {
                val coordinates = p1 as LayoutCoordinates
                // Adapts a one-argument coordinates callback to owner's (String,
                // LayoutCoordinates) callback, keyed by the section id.
                val id = (captured as Section).id
                (owner as (String, LayoutCoordinates) -> Unit).invoke(id, coordinates)
                Unit
            }
            16 -> {
                val scope = p1 as LazyListScope
                val screenModel = owner as SearchViewModel
                val state = captured as State<SearchUiState>
                // The search field and the rubriques section always come first, under fixed keys,
                // so Compose keeps their item state while the results below change.
                scope.item(key = "recherche") { SearchField(screenModel, state) }
                scope.item(key = "rubriques") { RubriquesSection(state, screenModel) }
                // The gesture error banner is independent of the results branch below and can show
                // alongside loading, errors or results.
                val erreurGeste = state.value.erreurGeste
                if (erreurGeste != null) {
                    scope.item(key = "erreur-geste") { ErrorBanner(erreurGeste) }
                }
                // With no results, one status block shows, checked in the order loading, error,
                // loaded-empty, so chargement true with erreur set still shows SearchLoading; if
                // none matches, the else branch adds no result rows.
                if (state.value.chargement && state.value.resultats.isEmpty()) {
                    scope.item(key = "chargement") { SearchLoading() }
                } else if (state.value.erreur != null && state.value.resultats.isEmpty()) {
                    scope.item(key = "erreur") { SearchError(screenModel, state) }
                } else if (state.value.estCharge && state.value.resultats.isEmpty()) {
                    scope.item(key = "vide") { EmptySearchResults(state) }
                } else {
                    // Results already shown stay visible when a refresh fails
                    val erreur = state.value.erreur
                    if (erreur != null) {
                        scope.item(key = "erreur-rafraichissement") { ErrorBanner(erreur) }
                    }
                    val resultats = state.value.resultats
                    // Result keys come from it.id, so ids must be unique within resultats and must
                    // not equal the fixed keys such as recherche; lazy lists reject duplicate keys
                    // with an exception.
                    scope.items(resultats, key = { it.id }) { resultat ->
                        SearchResultItem(resultat, screenModel, state)
                    }
                }
                Unit
            }
            18 -> {
                val scope = p1 as LazyListScope
                val state = owner as State<LiseuseUiState>
                val pages = state.value.pages
                val model = captured as LiseuseModel
                // Pages get no key, so they are tracked by position; here owner is the State and
                // captured the model, the reverse of case 16.
                scope.items(pages) { page -> LiseusePage(page, model, state) }
                Unit
            }
            19 -> {
                val webView = p1 as WebView
                // A null command does nothing; otherwise derniereCommande keeps the last id run,
                // so recomposition with the same command skips its script and a new id runs once.
                // The id is stored before evaluateJavascript, and null as result callback discards
                // the script's return value.
                val commande = owner as CommandeLiseuse?
                if (commande != null) {
                    val derniereCommande = captured as MutableState<Long?>
                    val id = commande.id
                    // Each command is run only once
                    if (derniereCommande.value != id) {
                        derniereCommande.value = id
                        webView.evaluateJavascript(commande.script, null)
                    }
                }
                Unit
            }
            21 -> {
                val scope = p1 as LazyListScope
                val elements = (owner as State<ListingUiState>).value.elements
                val viewModel = captured as ListingViewModel
                // Rows are keyed by element id, and owner's State is read when the list content is
                // built, so a new elements list yields new rows.
                scope.items(elements, key = { it.id }) { element -> ListingRow(element, viewModel) }
                Unit
            }
            22 -> {
                val scope = p1 as LazyListScope
                val elements = (owner as State<LogisticsUiState>).value.elements
                val viewModel = captured as LogisticsViewModel
                // Same pattern as case 21 for logistics rows, keyed by element id.
                scope.items(elements, key = { it.id }) { element -> LogisticsRow(element, viewModel) }
                Unit
            }
            23 -> {
                val scope = p1 as LazyGridScope
                val elements = owner as ArrayList<*>
                val navigator = captured as Navigator
                // owner is an unparameterised ArrayList, so each element reaches NavigationCard
                // typed as Any?; without keys, grid items are tracked by position.
                scope.items(elements) { element -> NavigationCard(element, navigator) }
                Unit
            }
            24 -> {
                val retourId = p1 as String
                // The pushed screen combines commandeId from the captured screen with the retourId
                // received in p1, and goes on top of the owner Navigator's stack.
                val ecran = CommandeRetourSuiviScreen((captured as RetoursCommandeScreen).commandeId, retourId)
                (owner as Navigator).push(ecran)
                Unit
            }
            25 -> {
                val scope = p1 as LazyListScope
                val elements = owner as List<NavigationEntry>
                val navigator = captured as Navigator
                // Unlike case 23, the list is typed as NavigationEntry and each row is keyed by
                // its id.
                scope.items(elements, key = { it.id }) { element -> NavigationRow(element, navigator) }
                Unit
            }
            26 -> {
                val scope = p1 as LazyListScope
                val state = owner as State<CatalogueUiState>
                val elements = state.value.elements
                val viewModel = captured as CatalogueViewModel
                // Each row gets the whole catalogue State besides its element, so rows can read
                // shared state such as the current search.
                scope.items(elements, key = { it.id }) { element -> CatalogueRow(element, state, viewModel) }
                Unit
            }
            27 -> {
                // The captured MutableState is written before onRechercheChange, so the field and
                // the view model both get the same string from one call.
                val recherche = p1 as String
                (captured as MutableState<String>).value = recherche
                (owner as CatalogueViewModel).onRechercheChange(recherche)
                Unit
            }
            28 -> {
                val scope = p1 as LazyListScope
                val variantes: List<VarianteProduit> = (owner as Produit).variantes
                val selection = captured as MutableState<VarianteProduit?>
                // All variant chips share one selection MutableState and have no keys, so items
                // are tracked by their position in variantes.
                scope.items(variantes) { variante -> VarianteChip(variante, selection) }
                Unit
            }
            else -> throw IllegalArgumentException("ScreenActionLambda case $caseIndex")
        }
    }
}
