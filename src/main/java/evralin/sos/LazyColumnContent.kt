/*
 * Implements one Function1 whose body is picked by an integer case code fixed at construction,
 * with up to four captured values held in untyped slots. List cases take a LazyListScope and
 * append headers, state-dependent placeholders, keyed rows and footers. Callback cases take a
 * string, float, URI, place, payment result or animation value, then write MutableState fields or
 * launch tasks on a screen model's coroutine scope. Each case casts the slots back to the types it
 * expects, so a constructor must fill the slots in the layout that its case reads. Every branch
 * returns Unit.
 */
package evralin.sos

import activation.ActivationHeader
import activation.ActivationSingletons
import activation.ActivationSummary
import activation.CategoryTypes
import activation.ContributionActions
import address.AddressForm
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import bookkeys.BookKeys
import books.BooksGridItem
import books.BooksSearchItem
import books.BooksSingletons
import books.BooksUiState
import books.CategoriesItem
import books.FeaturedBooksItem
import books.ImportTask
import books.LibraryRows
import books.LibraryUiState
import booktypes.BookTypes
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import callbacks.StateCallbacks
import cardpayment.CardPaymentAccepted
import cardpayment.CardPaymentCanceled
import cardpayment.CardPaymentFailed
import cardpayment.CardPaymentResult
import catalog.CatalogScreenModel
import catalog.CatalogUiState
import com.brivaro.app.data.carte.PlaceResult
import com.brivaro.app.data.finance.Activation
import com.brivaro.app.data.finance.Contribution
import com.brivaro.app.data.dortalin.FicheProjetDortalin
import com.brivaro.app.data.livres.LivreCarte
import com.brivaro.app.data.marketplace.AdresseLivraisonRequest
import com.brivaro.app.data.repositories.EnvoyerDiasporaDemande
import com.brivaro.app.data.repositories.OrdonnanceSante
import com.brivaro.app.domain.common.PointGeographique
import com.brivaro.app.domain.marketplace.Produit
import com.brivaro.id.ActiviteScanner
import composables.HealthActionItems
import composables.StateItems
import details.DetailContent
import feed.FeedScreenModel
import feed.FeedUiState
import feedscreen.FeedActionsItem
import feedscreen.FeedErrorItem
import feedscreen.FeedListItem
import feedscreen.FeedLoadingMoreItem
import feedscreen.FeedSearchItem
import feedscreen.FeedShortcutsItem
import feedscreen.FeedSingletons
import financescreen.ActivationScreenModel
import health.HealthFooterItem
import health.HealthSingletons
import health.PrescriptionHeader
import health.PrescriptionStatuses
import health.PrescriptionsItem
import keys.IndexedKeys
import keyselectors.KeyOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import landscreens.LotScreen
import landscreens.ProjectScreen
import lazylists.EntryCards
import lazylists.EntryTypes
import lazylists.KeyedEntries
import listing.ListingKeyFunctions
import listing.ListingKeys
import listing.ListingRows
import login.LoginScreenModel
import login.LoginTask
import mapview.CameraPose
import mapview.MapOverlay
import market.MarketUiState
import marketscreen.ItemContentTypes
import marketscreen.ProductArgs
import navigation.NavigatorContent
import navigation.NavigatorStateContent
import navigation.ProductRowContent
import pagedlist.ListRowContents
import pagedlist.PagedListSingletons
import paging.PagedUiState
import parcels.ParcelSelection
import pharmacy.PharmacyState
import reading.BookActions
import rent.PayFeeTask
import rent.PayRentTask
import rent.RentScreenModel
import rentscreen.FeeLine
import rentscreen.IdKeySelectors
import rentscreen.InstalmentChoice
import rentscreen.LeaseRef
import requests.NoticeItem
import requests.RequestsSingletons
import restaurant.ErrorRetryItem
import restaurant.OrderScreenModel
import restaurant.PlaceOrderTask
import rows.RowTypes
import scannerui.FaceStoredTask
import scanning.DocumentFace
import screenmodels.DiasporaScreenModel
import screenmodels.DiasporaSendTask
import screenmodels.EntriesScreenModel
import screenmodels.EntriesUiState
import screenmodels.HealthScreenModel
import screenmodels.HealthUiState
import screenmodels.RequestsScreenModel
import screenmodels.RequestsUiState
import selectors.ItemSelectors
import shared.KeyFunctions
import shared.TextItems
import wallet.WalletScreenModel

/**
 * Shared lambda bodies for several screens; [caseId] selects which body runs
 * and the captured values are interpreted accordingly.
 */
@Suppress("UNCHECKED_CAST")
class LazyColumnContent : Function1<Any?, Any?> {
    /**
     * Fixed at construction and selects the branch of invoke. The four constructors with named
     * parameters set it to 7, 14, 22 and 15. The others take it as an argument.
     */
    val caseId: Int
    /**
     * The four slots have no fixed meaning of their own. For example, case 14 reads captured1 as
     * the maximum offset State, while case 16 reads it as the scanner activity.
     */
    val captured1: Any?
    val captured2: Any?
    val captured3: Any?
    val captured4: Any?

    constructor(uiState: State<*>, searchQuery: MutableState<*>, navigator: Navigator, screenModel: FeedScreenModel) {
        // Slot layout read by case 7: feed state in 1, search query in 2, screen model in 3,
        // navigator in 4.
        caseId = 7
        captured1 = uiState
        captured2 = searchQuery
        captured4 = navigator
        captured3 = screenModel
    }

    constructor(hapticFeedback: HapticFeedback, offset: MutableFloatState, maxOffset: State<*>, thresholdReached: MutableState<*>) {
        // Slot layout read by case 14: maximum offset in 1, threshold flag in 2, haptics in 3,
        // offset in 4.
        caseId = 14
        captured3 = hapticFeedback
        captured4 = offset
        captured1 = maxOffset
        captured2 = thresholdReached
    }

    constructor(navigator: Navigator, searchQuery: MutableState<*>, uiState: State<*>, actions: BookActions) {
        // Slot layout read by case 22: books state in 1, search query in 2, book actions in 3,
        // navigator in 4.
        caseId = 22
        captured4 = navigator
        captured2 = searchQuery
        captured1 = uiState
        captured3 = actions
    }

    constructor(fiche: FicheProjetDortalin, selection: ParcelSelection, navigator: Navigator, screen: ProjectScreen) {
        // Slot layout read by case 15: parcel selection in 1, project fiche in 2, project screen
        // in 3, navigator in 4.
        caseId = 15
        captured2 = fiche
        captured1 = selection
        captured4 = navigator
        captured3 = screen
    }

    /**
     * Callers pick among the five-argument constructors by the static argument types. The slot
     * each argument lands in comes from the assignments, not from argument position. Here the
     * third argument goes to captured2 and the fourth to captured4, both as MutableState.
     */
    constructor(captured1: Any?, captured3: Any?, captured2: MutableState<*>, captured4: MutableState<*>, caseId: Int) {
        this.caseId = caseId
        this.captured1 = captured1
        this.captured3 = captured3
        this.captured2 = captured2
        this.captured4 = captured4
    }

    /**
     * Here the third argument lands in captured4 and the fourth, a MutableState, lands in
     * captured2.
     */
    constructor(captured1: Any?, captured3: Any?, captured4: Any?, captured2: MutableState<*>, caseId: Int) {
        this.caseId = caseId
        this.captured1 = captured1
        this.captured3 = captured3
        this.captured4 = captured4
        this.captured2 = captured2
    }

    /**
     * Here the first argument goes to captured2 and the fourth, a State, goes to captured1.
     */
    constructor(captured2: Any?, captured3: Any?, captured4: Any?, captured1: State<*>, caseId: Int) {
        this.caseId = caseId
        this.captured2 = captured2
        this.captured3 = captured3
        this.captured4 = captured4
        this.captured1 = captured1
    }

    /**
     * Here the first two arguments are swapped: the first fills captured2 and the second fills
     * captured1.
     */
    constructor(captured2: Any?, captured1: Any?, captured3: Any?, captured4: Any?, caseId: Int) {
        this.caseId = caseId
        this.captured2 = captured2
        this.captured1 = captured1
        this.captured3 = captured3
        this.captured4 = captured4
    }

    /**
     * Argument order matches slot order here. The Boolean is not stored; it only gives this
     * constructor a signature distinct from the all-Any? one above.
     */
    constructor(captured1: Any?, captured2: Any?, captured3: Any?, captured4: Any?, caseId: Int, marker: Boolean) {
        this.caseId = caseId
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
        this.captured4 = captured4
    }

    /**
     * Builds the health list for case 26: a fixed header, the prescriptions list from captured2, a
     * section title, then one status block, then a footer with the navigator from captured4 and a
     * bottom spacer. Loading wins over error, and error wins over the item check. A model with an
     * error set therefore shows the retry row even when items are present.
     */
    private fun fillHealthList(arg: Any?): Any? {
        val scope = arg as LazyListScope
        scope.item(content = HealthSingletons.header)
        scope.item(content = PrescriptionsItem(captured2 as List<*>))
        scope.item(content = HealthSingletons.sectionTitle)
        val uiState = captured1 as State<HealthUiState>
        if (uiState.value.isLoading) {
            scope.item(content = HealthSingletons.loading)
        } else if (uiState.value.error != null) {
            scope.item(content = ErrorRetryItem(1, captured3 as HealthScreenModel, uiState))
        } else if (uiState.value.items.isEmpty()) {
            scope.item(content = HealthSingletons.empty)
        } else {
            val items = uiState.value.items
            val keyOf = KeyOf(28)
            // The same items list goes to the key, content-type and content builders, so index i
            // refers to the same entry in all three.
            scope.items(items.size, IndexedKeys(13, items, keyOf), ItemContentTypes(items, 25), EntryCards(items, 26))
        }
        scope.item(content = HealthFooterItem(captured4 as Navigator))
        scope.item(content = HealthSingletons.bottomSpacer)
        return Unit
    }

    /**
     * List cases take a LazyListScope and return Unit, and callback cases return Unit too. Any
     * caseId outside 0–26 (and 8, 9, 11, 19) falls through to the prescription detail body at the end.
     */
    override fun invoke(arg: Any?): Any? {
        // Only case 14 can set this. It starts false on every call, so the flag reflects only the
        // current drag step.
        var thresholdReached = false
        val unit = Unit
        when (caseId) {
            // Entries list: a search bar bound to captured2, a header, then one status block, then
            // the footer. The loading row shows only while loading with no entries. A reload over
            // existing entries keeps the old rows visible.
            0 -> {
                val scope = arg as LazyListScope
                val state = captured2 as MutableState<*>
                scope.item(content = EntriesSearchBar(state))
                scope.item(content = EntriesSingletons.header)
                val uiState = captured1 as State<EntriesUiState>
                if (uiState.value.isLoading && uiState.value.entries.isEmpty()) {
                    scope.item(content = EntriesSingletons.loading)
                } else if (uiState.value.entries.isEmpty()) {
                    scope.item(content = EntriesSingletons.empty)
                } else {
                    val entries = uiState.value.entries
                    val keySelector = KeyFunctions(7)
                    val size = entries.size
                    val screenModel = captured3 as EntriesScreenModel
                    scope.items(
                        size,
                        KeyedEntries(keySelector, 9, entries),
                        EntryTypes(entries, 10),
                        EntryRows(entries, screenModel, 2)
                    )
                }
                // The footer is appended after any of the three status blocks, including the
                // loading and empty ones.
                val navigator = captured4 as Navigator
                scope.item(content = EntriesFooter(navigator))
                return unit
            }
            // Card payment outcome. On acceptance, the confirmation message is set, the text in
            // captured3 is cleared and the counter in captured4 goes up by one, e.g. 2 to 3.
            // Cancel only clears the message. A failure is passed to the wallet model's error
            // display and leaves the message as it was.
            1 -> {
                val result = arg as CardPaymentResult
                val message = captured2 as MutableState<String?>
                when (result) {
                    CardPaymentAccepted -> {
                        message.value = "Carte acceptée — votre solde sera crédité dès la confirmation de Stripe."
                        (captured3 as MutableState<String>).value = ""
                        val reloadCount = captured4 as MutableState<Int>
                        reloadCount.value = reloadCount.value + 1
                    }
                    CardPaymentCanceled -> {
                        message.value = null
                    }
                    is CardPaymentFailed -> {
                        (captured1 as WalletScreenModel).showError(result.message)
                    }
                }
                return unit
            }
            // Paged list: the empty placeholder is added when there are no items. The items call
            // still follows, with a count of zero in that case.
            2 -> {
                val scope = arg as LazyListScope
                val pagedState = captured1 as State<PagedUiState>
                if (pagedState.value.items.isEmpty()) {
                    scope.item(content = PagedListSingletons.empty)
                }
                val items = pagedState.value.items
                val keySelector = ItemSelectors(4)
                // The three MutableState slots are passed unchanged to the row content builder for
                // every row.
                scope.items(
                    items.size,
                    KeyedEntries(keySelector, 14, items),
                    EntryTypes(items, 20),
                    ListRowContents(
                        items,
                        captured2 as MutableState<*>,
                        captured3 as MutableState<*>,
                        captured4 as MutableState<*>,
                        0
                    )
                )
                return unit
            }
            // Login submit: focus is cleared on every call, even when nothing is launched.
            // LoginTask starts only when both phone and password are non-blank; whitespace-only
            // input counts as blank and does nothing further.
            3 -> {
                (captured1 as FocusManager).clearFocus()
                val phoneState = captured2 as MutableState<String>
                if (!phoneState.value.isBlank()) {
                    val passwordState = captured4 as MutableState<String>
                    if (!passwordState.value.isBlank()) {
                        val telephone = phoneState.value
                        val motDePasse = passwordState.value
                        val screenModel = captured3 as LoginScreenModel
                        // Launched on the screen model's own scope rather than a composition
                        // scope, so the task belongs to that model.
                        screenModel.screenModelScope.launch(block = LoginTask(screenModel, telephone, motDePasse, null))
                    }
                }
                return unit
            }
            // Place chosen: its latitude and longitude become a PointGeographique, its name goes
            // into captured1, and both Boolean states in captured3 and captured4 are set to true.
            4 -> {
                val place = arg as PlaceResult
                val point = PointGeographique(place.latitude, place.longitude)
                (captured2 as MutableState<PointGeographique>).value = point
                (captured1 as MutableState<String>).value = place.name
                (captured3 as MutableState<Boolean>).value = true
                (captured4 as MutableState<Boolean>).value = true
                return unit
            }
            // Catalog list: no header or placeholder, just one keyed row per item. Each row
            // receives the model, a coroutine scope, the navigator and the state itself.
            5 -> {
                val scope = arg as LazyListScope
                val uiState = captured1 as State<CatalogUiState>
                val items = uiState.value.items
                val keySelector = ListingKeyFunctions(12)
                val size = items.size
                scope.items(
                    size,
                    ListingKeys(3, keySelector, items),
                    RowTypes(items, 8),
                    ListingRows(
                        items,
                        captured2 as CatalogScreenModel,
                        captured3 as CoroutineScope,
                        captured4 as Navigator,
                        uiState,
                        1
                    )
                )
                return unit
            }
            // PIN entered: the request in captured3 is copied with the PIN filled in. A send task
            // starts only if the model is not already sending, so a second submit during a send
            // does not launch a second task.
            6 -> {
                val pin = arg as String
                val demande = (captured3 as EnvoyerDiasporaDemande).copy(pin = pin)
                // The result callback receives the two MutableState slots. It is built before the
                // sending check and simply goes unused when nothing is launched.
                val onResult = StateCallbacks(captured2 as MutableState<*>, captured4 as MutableState<*>, 5)
                val screenModel = captured1 as DiasporaScreenModel
                if (!screenModel.state.value.isSending) {
                    screenModel.screenModelScope.launch(block = DiasporaSendTask(screenModel, demande, onResult, null))
                }
                return unit
            }
            // Feed list: six fixed items are always added, followed by one status block. The
            // loading and error placeholders appear only when the list is empty. A refresh or
            // failed refresh with items already loaded keeps the list, and a loading-more row is
            // added while the next page loads.
            7 -> {
                val scope = arg as LazyListScope
                val searchQuery = captured2 as MutableState<*>
                val uiState = captured1 as State<FeedUiState>
                scope.item(content = FeedSearchItem(uiState, searchQuery, 0))
                val navigator = captured4 as Navigator
                scope.item(content = NavigatorStateContent(navigator, uiState, 1))
                scope.item(content = FeedShortcutsItem(navigator))
                scope.item(content = NavigatorContent(navigator, 21))
                scope.item(content = StateItems(uiState, 5))
                scope.item(content = FeedActionsItem(navigator))
                if (uiState.value.isLoading && uiState.value.items.isEmpty()) {
                    scope.item(content = FeedSingletons.loading)
                } else if (uiState.value.error != null && uiState.value.items.isEmpty()) {
                    scope.item(content = FeedErrorItem(captured3 as FeedScreenModel, uiState))
                } else if (uiState.value.items.isEmpty()) {
                    scope.item(content = FeedSingletons.empty)
                } else {
                    scope.item(content = FeedListItem(uiState, navigator))
                    if (uiState.value.isLoadingMore) {
                        scope.item(content = FeedLoadingMoreItem(uiState))
                    }
                }
                return unit
            }
            // Camera animation frame: the animatable's value is the progress, clamped to 0..1.
            // Latitude and longitude are interpolated linearly. The new pose and the label from
            // captured4 are written into the overlay before it redraws.
            10 -> {
                val progress = ((arg as Animatable<*, *>).value as Number).toFloat().toDouble()
                val from = captured1 as CameraPose
                val to = captured3 as CameraPose
                val fraction = progress.coerceIn(0.0, 1.0)
                // Worked example: from latitude 10 to 20 at fraction 0.25 gives (20 − 10) × 0.25 +
                // 10 = 12.5.
                val latitude = (to.latitude - from.latitude) * fraction + from.latitude
                val longitude = (to.longitude - from.longitude) * fraction + from.longitude
                // Bearings are normalised to [0, 360) and turned the short way round.
                val fromBearing = (from.bearing % 360.0 + 360.0) % 360.0
                var delta = (to.bearing % 360.0 + 360.0) % 360.0 - fromBearing
                // Example from 10 to 350: delta 340 becomes −20, so the turn goes back through
                // north rather than round through south.
                if (delta > 180.0) {
                    delta -= 360.0
                }
                // Example from 350 to 10: delta is 10 − 350 = −340, which becomes 20. At fraction
                // 0.5 this gives 350 + 10 = 360, which wraps to 0. The outer modulo keeps the
                // result in [0, 360).
                val bearing = (((if (delta < -180.0) delta + 360.0 else delta) * fraction.coerceIn(0.0, 1.0) + fromBearing) % 360.0 + 360.0) % 360.0
                val newFrame = CameraPose(latitude, longitude, bearing)
                val overlay = captured2 as MapOverlay
                // Camera and label are both set before redraw, so the redraw uses this frame's
                // values together.
                overlay.camera = newFrame
                overlay.label = captured4 as String
                overlay.redraw()
                return unit
            }
            // Address text edited: the raw text is always stored. Once a place has been chosen (a
            // non-empty query), any text that differs from it resets query, street, city and
            // coordinates through the callback, and clears the string in captured4. Retyping
            // exactly the chosen query leaves the form intact.
            12 -> {
                val text = arg as String
                (captured2 as MutableState<String>).value = text
                val form = captured1 as AddressForm
                if (form.query.isNotEmpty() && text != form.query) {
                    val cleared = form.copy(query = "", street = "", city = "", latitude = null, longitude = null)
                    (captured3 as Function1<AddressForm, Unit>).invoke(cleared)
                    (captured4 as MutableState<String>).value = ""
                }
                return unit
            }
            // Activation detail: a header and a summary, then either an empty-contributions row or
            // one row per contribution, then a footer. The null key makes LazyColumn fall back to
            // position-based keys for the contribution rows.
            13 -> {
                val scope = arg as LazyListScope
                val activation = captured2 as Activation
                scope.item(content = ActivationHeader(activation))
                scope.item(content = ActivationSummary(activation))
                if (activation.contributions.isEmpty()) {
                    scope.item(content = ActivationSingletons.emptyContributions)
                } else {
                    val contributions: List<Contribution> = activation.contributions
                    val size = contributions.size
                    scope.items(
                        size,
                        null,
                        RowTypes(contributions, 29),
                        ListRowContents(
                            contributions,
                            captured3 as ActivationScreenModel,
                            captured4 as ContributionActions,
                            captured1 as State<*>,
                            3
                        )
                    )
                }
                scope.item(content = ActivationSingletons.footer)
                return unit
            }
            // Drag step: adds delta to the offset and clamps it to [0, max], with max floored at
            // zero so a negative maximum pins the offset to 0. The threshold is 82% of max: with
            // max 200, an offset of 164 or more counts as reached.
            14 -> {
                val delta = arg as Float
                val offset = captured4 as MutableFloatState
                val current = offset.floatValue
                val maxOffset = captured1 as State<Number>
                offset.floatValue = (current + delta).coerceIn(
                    0.0F,
                    maxOffset.value.toFloat().coerceAtLeast(0.0F)
                )
                val reached = offset.floatValue
                val max = maxOffset.value.toFloat()
                // With max at zero or below, the threshold is never reached, even though the
                // clamped offset 0 would satisfy 0 ≥ 0 × 0.82.
                if (max > 0.0F && reached >= max * 0.82F) {
                    thresholdReached = true
                }
                val wasReached = captured2 as MutableState<Boolean>
                // Haptics fire only on the transition from not reached to reached. The stored flag
                // is overwritten on every step, so dragging back below the threshold re-arms it.
                if (thresholdReached && !wasReached.value) {
                    val textHandleMove = HapticFeedbackType.TextHandleMove
                    (captured3 as HapticFeedback).performHapticFeedback(textHandleMove)
                }
                wasReached.value = thresholdReached
                return unit
            }
            // Parcel tapped: finds the feature with that id. Only a non-null id whose feature has
            // usage "lot" is selected and opens LotScreen for the project. A null id, an unknown
            // id or any other usage clears the selection instead.
            15 -> {
                val parcelId = arg as String?
                val parcel = (captured2 as FicheProjetDortalin).galrarel.features.firstOrNull { it.id == parcelId }
                val usage = parcel?.properties?.usage
                val isLot = usage == "lot"
                val selection = captured1 as ParcelSelection
                if (parcelId != null && isLot) {
                    selection.select(parcelId)
                    val projectId = (captured3 as ProjectScreen).projectId
                    val screen = LotScreen(projectId, parcelId)
                    (captured4 as Navigator).push(screen)
                } else {
                    selection.select(null)
                }
                return unit
            }
            // Scanned face: a face detected as INDECIS is filed under the expected face. A
            // definite detection that disagrees is kept as detected and logged as a warning. The
            // image bytes from captured3 go into the scanner's faceImages under that face, then
            // FaceStoredTask runs on the UI thread with both faces and the completion callback.
            16 -> {
                val seen = arg as DocumentFace
                val expected = captured2 as DocumentFace
                val stored = if (seen == DocumentFace.INDECIS) expected else seen
                if (stored != expected) {
                    Log.w(
                        "exampleapp-id",
                        "face rangee sous $stored alors que $expected etait attendu — c'est le CONTENU qui tranche"
                    )
                }
                val scanner = captured1 as ActiviteScanner
                scanner.faceImages[stored] = captured3 as ByteArray
                val onDone = captured4 as Function0<*>
                scanner.runOnUiThread(FaceStoredTask(seen, expected, scanner, onDone, 4))
                return unit
            }
            // Fee payment: the state in captured2 is nulled first, so it is cleared even when
            // nothing launches. PayFeeTask for the lease and fee line starts only if no payment is
            // already running.
            17 -> {
                val secret = arg as String
                (captured2 as MutableState<Any?>).value = null
                val bailId = (captured3 as LeaseRef).bailId
                val ligne = (captured4 as FeeLine).fee
                val screenModel = captured1 as RentScreenModel
                if (!screenModel.state.value.isPaying) {
                    screenModel.screenModelScope.launch(block = PayFeeTask(screenModel, bailId, ligne, secret, null))
                }
                return unit
            }
            // Rent payment: same shape as case 17 but carries the instalment count. No
            // running-payment check is made here; the launch goes through the model's
            // launchPayment with the lease id.
            18 -> {
                val secret = arg as String
                (captured2 as MutableState<Any?>).value = null
                val bailId = (captured3 as LeaseRef).bailId
                val instalments = (captured4 as InstalmentChoice).count
                val screenModel = captured1 as RentScreenModel
                screenModel.launchPayment(bailId, PayRentTask(screenModel, bailId, secret, instalments, null))
                return unit
            }
            // Library list: a recent section (header and keyed rows) only when the recent list is
            // non-empty. Then the all-books header and the entry rows, which are always added,
            // even when entries is empty.
            20 -> {
                val scope = arg as LazyListScope
                val recent = captured2 as ArrayList<*>
                val actions = captured3 as BookActions
                val navigator = captured4 as Navigator
                if (!recent.isEmpty()) {
                    scope.item(content = BooksSingletons.recentHeader)
                    val keyOf = IdKeySelectors(27)
                    // Both sections live in one LazyColumn, where keys must be unique across the
                    // whole list. The recent rows and the entry rows each use their own key
                    // builder.
                    scope.items(
                        recent.size,
                        BookKeys(7, keyOf, recent),
                        BookTypes(recent, 7),
                        BookRows(recent, actions, navigator, 8)
                    )
                }
                scope.item(content = BooksSingletons.allHeader)
                val entries = (captured1 as State<LibraryUiState>).value.entries
                val keyOf = IdKeySelectors(28)
                scope.items(
                    entries.size,
                    BookKeys(8, keyOf, entries),
                    CategoryTypes(entries, 12),
                    LibraryRows(entries, actions, navigator, 0)
                )
                return unit
            }
            // File import: a null URI does nothing. Otherwise ImportTask is launched on the scope
            // in captured2 with the context in captured1 and the two callbacks in captured3 and
            // captured4.
            21 -> {
                val uri = arg as Uri?
                if (uri != null) {
                    val task = ImportTask(
                        captured1 as Context,
                        uri,
                        captured3 as Function2<*, *, *>,
                        captured4 as Function1<Any?, Unit>,
                        null
                    )
                    (captured2 as CoroutineScope).launch(block = task)
                }
                return unit
            }
            // Books home: search item, then featured header and carousel only when featured is
            // non-empty, a fixed navigator item and the grid. Last comes a categories section when
            // any books exist.
            22 -> {
                val scope = arg as LazyListScope
                val searchQuery = captured2 as MutableState<*>
                val navigator = captured4 as Navigator
                scope.item(content = BooksSearchItem(searchQuery, navigator))
                val uiState = captured1 as State<BooksUiState>
                val hasFeatured = !uiState.value.featured.isEmpty()
                val actions = captured3 as BookActions
                if (hasFeatured) {
                    scope.item(content = BooksSingletons.featuredHeader)
                    scope.item(content = FeaturedBooksItem(uiState, actions, navigator))
                }
                scope.item(content = NavigatorContent(navigator, 28))
                scope.item(content = BooksGridItem(uiState, actions, navigator))
                val categories = uiState.value.books.map { carte: LivreCarte -> carte.categorie }
                // Categories are deduplicated and then sorted in natural order, e.g. [Roman,
                // Essai, Roman] becomes [Essai, Roman]. With no books the list is empty and the
                // section is skipped.
                val pagesList = categories.distinct().sorted()
                if (!pagesList.isEmpty()) {
                    scope.item(content = BooksSingletons.categoriesHeader)
                    scope.item(content = CategoriesItem(navigator, pagesList))
                }
                return unit
            }
            // Related products: keeps products whose id differs from the current product's id in
            // captured2 and whose category equals that of the product in captured3. At most the
            // first six, in list order, are shown with positional keys. With ten matches only six
            // appear; with none the items call gets zero.
            23 -> {
                val scope = arg as LazyListScope
                val products = (captured1 as State<MarketUiState>).value.products
                val related = ArrayList<Any?>()
                for (item in products) {
                    val produit = item as Produit
                    if (produit.id != (captured2 as ProductArgs).productId && produit.categorie == (captured3 as Produit).categorie) {
                        related.add(item)
                    }
                }
                val limitedItems = related.take(6)
                val navigator = captured4 as Navigator
                scope.items(
                    limitedItems.size,
                    null,
                    ItemContentTypes(limitedItems, 4),
                    ProductRowContent(limitedItems, navigator, 19)
                )
                return unit
            }
            // Order submit with PIN: PlaceOrderTask starts only when no submit is running, the
            // cart is non-empty and the loaded fiche has a restaurant id. In any other case the
            // call does nothing.
            24 -> {
                val pin = arg as String
                val note = (captured2 as MutableState<String>).value
                val screenModel = captured1 as OrderScreenModel
                val address = captured3 as AdresseLivraisonRequest
                // The idempotency key is fixed at construction, so every submit through this same
                // lambda carries the same key.
                val cleIdempotence = captured4 as String
                // The state is read once, and that snapshot is handed to the task, so the task
                // works with the cart as it was at this call.
                val state = screenModel.state.value
                if (!state.isSubmitting && !state.cart.isEmpty()) {
                    val restaurantId = state.fiche?.restaurant?.id
                    if (restaurantId != null) {
                        screenModel.screenModelScope.launch(
                            block = PlaceOrderTask(screenModel, restaurantId, state, address, note, pin, cleIdempotence, null)
                        )
                    }
                }
                return unit
            }
            // Requests list: an error text row when errorMessage is set, and a notice row only
            // when a notice exists and nothing is selected. Then a loading row while loading with
            // no requests, keyed rows, and a footer only when rows exist.
            25 -> {
                val scope = arg as LazyListScope
                val state = captured1 as State<RequestsUiState>
                state.value.errorMessage?.let { errorMessage ->
                    scope.item(content = TextItems(errorMessage, 29))
                }
                val notice = state.value.notice
                if (notice != null && state.value.selection == null) {
                    scope.item(content = NoticeItem(notice, 0))
                }
                if (state.value.isLoading && state.value.requests.isEmpty()) {
                    scope.item(content = RequestsSingletons.loading)
                }
                val requests = state.value.requests
                val keyOf = KeyOf(24)
                scope.items(
                    requests.size,
                    IndexedKeys(9, requests, keyOf),
                    ItemContentTypes(requests, 18),
                    ListingRows(
                        requests,
                        captured3 as String,
                        state,
                        captured4 as RequestsScreenModel,
                        captured2 as MutableState<*>,
                        3
                    )
                )
                if (!state.value.requests.isEmpty()) {
                    scope.item(content = RequestsSingletons.footer)
                }
                return unit
            }
            26 -> return fillHealthList(arg)
            else -> {
                // Prescription detail: a header, then, when the status is set and not in the
                // actionable set, a single detail item for the prescription. Otherwise the request
                // section, the pharmacy detail and the action items follow. A null status takes
                // the actionable path.
                val scope = arg as LazyListScope
                val ordonnance = captured2 as OrdonnanceSante
                scope.item(content = PrescriptionHeader(ordonnance))
                if (ordonnance.statut != null && !PrescriptionStatuses.actionable.contains(ordonnance.statut as String)) {
                    scope.item(content = DetailContent(ordonnance, 22))
                } else {
                    scope.item(content = HealthSingletons.requestSection)
                    val pharmacy = captured3 as PharmacyState
                    scope.item(content = DetailContent(pharmacy, 21))
                    scope.item(
                        content = HealthActionItems(
                            pharmacy,
                            captured4 as HealthScreenModel,
                            ordonnance,
                            captured1 as State<*>,
                            9
                        )
                    )
                }
                return unit
            }
        }
    }
}
