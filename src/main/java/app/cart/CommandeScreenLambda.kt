/*
 * Three function objects package UI callbacks together with the state they capture.
 * LieuSelectionLambda copies a chosen map place into the search and text states, moves the camera
 * target and opens a place screen for ids prefixed "place:". MotifEnvoiLambda raises loading,
 * clears the error and launches the send on the activity's lifecycleScope, which cancels the work
 * when that lifecycle is destroyed. CommandeScreenLambda fills a lazy list with order detail rows
 * in a fixed order. It adds the tracking, attestation and confirmation rows only when their
 * conditions hold. The classes share nothing except the state holders passed to them.
 */
package app.cart

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.carte.CarteLieu
import com.brivaro.app.data.marketplace.SuiviCommande
import com.brivaro.app.domain.marketplace.Commande
import com.brivaro.id.ActivitePlis
import kotlinx.coroutines.launch
import marketplace.screens.CommandeActionsItem
import marketplace.screens.CommandeArticleItem
import marketplace.screens.CommandeDetailScreen
import marketplace.screens.CommandeFooterItem
import marketplace.screens.CommandeHeaderItem
import marketplace.screens.CommandeStatusItem
import marketplace.screens.CommandeTimelineItem
import marketplace.screens.ConfirmationItem
import marketplace.screens.DeliveryAddressItem
import marketplace.screens.ReceptionAttestationItem
import marketplace.screens.SuiviCommandeItem
import marketplace.screens.SupportItem
import marketplace.screens.resolveSuiviCode
import marketplace.viewmodels.MarketplaceState
import marketplace.viewmodels.MarketplaceViewModel
import plisactions.EnvoiMotifCoroutine
import plisactions.EnvoiMotifTask
import plisdata.PlisRepository
import search.LieuSearchState

/** Applique le lieu choisi dans la recherche et ouvre sa fiche s'il s'agit d'un lieu référencé. */
class LieuSelectionLambda(
    private val searchState: LieuSearchState,
    private val selectedName: MutableState<String>,
    private val queryText: MutableState<String>,
    private val filterText: MutableState<String>,
    private val cameraRequests: MutableLongState,
    private val cameraTarget: MutableState<DoubleArray?>,
    private val navigator: Navigator,
) : (CarteLieu) -> Unit {
    override fun invoke(lieu: CarteLieu) {
        val nom = lieu.nom
        // The place name is mirrored into the search query, the selected name and the query text,
        // while the filter text is emptied.
        searchState.query.value = nom
        searchState.setResults(emptyList())
        selectedName.value = nom
        queryText.value = nom
        filterText.value = ""
        // The counter is incremented before the array is built, so its fourth element is the new
        // count; picking the same place twice yields arrays differing only there, e.g. 5.0 then
        // 6.0.
        cameraRequests.longValue = cameraRequests.longValue + 1L
        // latitude, longitude, zoom, puis le compteur pour forcer un nouveau déplacement
        cameraTarget.value = doubleArrayOf(lieu.latitude, lieu.longitude, 15.0, cameraRequests.longValue.toDouble())
        // "place:abc" gives "abc" and pushes LieuScreen; "place:" or "place:  " ends blank and
        // becomes null, and ids without the prefix never navigate.
        val placeId = lieu.id
            .takeIf { it.startsWith("place:") }
            ?.removePrefix("place:")
            ?.takeIf { !it.isBlank() }
        if (placeId != null) {
            navigator.push(LieuScreen(placeId))
        }
    }
}

/** Envoie le motif saisi et lance le traitement dans le scope de l'activité. */
class MotifEnvoiLambda(
    private val plis: ActivitePlis,
    private val repository: PlisRepository,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val resultState: MutableState<*>,
    private val successState: MutableState<*>,
    private val dialogState: MutableState<*>,
) : (String) -> Unit {
    override fun invoke(motif: String) {
        val task = EnvoiMotifTask(plis, repository, motif)
        // Loading is set and the previous error cleared before launching; the coroutine gets the
        // task plus the loading, error, result, success and dialog states.
        loading.value = true
        error.value = null
        plis.lifecycleScope.launch(
            block = EnvoiMotifCoroutine(task, loading, resultState, plis, successState, error, dialogState),
        )
    }
}

/**
 * Rows go header, optional tracking, status, timeline, articles, address, actions, footer,
 * optional attestation, optional confirmation, with support always last.
 */
class CommandeScreenLambda(
    private val attestationState: MutableState<String?>,
    private val uiState: State<MarketplaceState>,
    private val navigator: Navigator,
    private val suiviCommande: SuiviCommande?,
    private val commande: Commande,
    private val viewModel: MarketplaceViewModel,
    private val screen: CommandeDetailScreen,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            CommandeHeaderItem(commande = commande)
        }

        val suivi = suiviCommande
        val suiviCode = uiState.value.suiviCode
        // Sans suivi, on se fie au code de l'état ; sinon au code déduit du suivi.
        val showSuivi = if (suivi == null) suiviCode != null else resolveSuiviCode(suivi) != null
        // With suivi null and a state code present the row shows and receives a null suivi; with
        // suivi set but resolveSuiviCode null it stays hidden even if the state has a code.
        if (showSuivi) {
            scope.item {
                SuiviCommandeItem(
                    suiviCommande = suivi,
                    viewModel = viewModel,
                    screen = screen,
                    state = uiState,
                )
            }
        }

        scope.item {
            CommandeStatusItem(commande = commande)
        }

        scope.item {
            CommandeTimelineItem(commande = commande)
        }

        val articles = commande.articles
        // One row per article; an empty list adds no rows.
        scope.items(articles) { article ->
            CommandeArticleItem(article = article)
        }

        scope.item {
            DeliveryAddressItem(commande = commande)
        }

        scope.item {
            CommandeActionsItem(commande = commande)
        }

        scope.item {
            CommandeFooterItem(commande = commande)
        }

        // Attestation needs both a tracking object and its receptionAttestable flag.
        if (suivi != null && suivi.receptionAttestable) {
            scope.item {
                ReceptionAttestationItem(
                    suiviCommande = suivi,
                    attestationState = attestationState,
                    state = uiState,
                )
            }
        }

        // A confirmation stored in the state is shown only when its id matches this screen's
        // commandeId, so one belonging to another order is ignored.
        val confirmation = uiState.value.confirmationLivraison
            ?.takeIf { it.id == screen.commandeId }
        if (confirmation != null) {
            scope.item {
                ConfirmationItem(response = confirmation)
            }
        }

        scope.item {
            SupportItem(commande = commande, navigator = navigator, screen = screen)
        }
    }
}
