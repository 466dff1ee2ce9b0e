/*
 * Packs many small screen callbacks into one function object: the constructor captures up to three
 * values plus a caseId, and invoke picks the branch for that caseId and casts the captured values
 * and its single argument to what that branch needs. The branches cover map taps, reservation
 * payments, document capture and scanning, code entry, form fields, a reader WebView, lazy list
 * contents, mission and order actions, HTTP client setup and cart or form submissions. No state is
 * kept between calls beyond what the captured objects hold, so each call depends only on those
 * objects and the argument.
 */
package app.dortalin.screens

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.ui.compat.item
import app.ui.compat.items
import androidx.lifecycle.lifecycleScope
import builder.ApplyGestureBlock
import builder.MissionBuilderScreenModel
import builder.MissionGestures
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import camera.CapturedFrame
import app.ui.composables.PieceType as DocumentType
import com.brivaro.app.core.auth.SessionStore
import com.brivaro.app.data.dortalin.CollectionGalrarel
import com.brivaro.app.data.dortalin.EcheanceParcelle
import com.brivaro.app.data.dortalin.ReservationParcelle
import com.brivaro.app.data.missions.NoeudMissionBuilder
import com.brivaro.app.data.repositories.CandidatureMission
import com.brivaro.app.data.repositories.EtapeMission
import com.brivaro.app.data.restaurant.Plat
import com.brivaro.app.domain.dortalin.parcelleSous
import com.brivaro.app.domain.horsligne.DemandeHorsLigne
import com.brivaro.app.domain.negociation.NegociationPrix
import com.brivaro.id.ActiviteCapture
import com.brivaro.id.ActiviteScanner
import com.brivaro.id.ActiviteVerifier
import commandes.CommandeScreenModel
import commandes.CommandeUiState
import commandes.ValidateReceptionBlock
import common.TextItemContent
import components.ListItemContent
import components.ScanResultCallback
import config.ApiConfig
import entries.RowContentTypes
import fields.FieldListener
import forms.FormField
import helpers.CodeParser
import helpers.FrameDecoder
import helpers.ReaderWebViewClient
import helpers.ScanFailureListener
import helpers.VerificationBlock
import app.ui.screens.CameraScanner
import app.ui.screens.LaunchedEffectBlock
import imaging.ScanImage
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import keys.IndexedKeys
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listeners.SuccessListenerAdapter
import marketscreen.ItemContentTypes
import app.maps.GeoPoint
import app.maps.StateValueAction
import marketplace.CommandeActions
import marketplace.screens.CommandeDetailScreen
import marketplace.EmptyResultsContent
import marketplace.EntryContentTypes
import marketplace.ItemKeySelector
import marketplace.SearchSingletons
import missionlist.MissionContentTypes
import missionlist.MissionKeySelector
import missionroutes.CandidaturesScreen
import missionroutes.ListKeys
import com.brivaro.app.feature.missions.screens.MissionBuilderScreen
import missionroutes.MissionEtapesScreen
import missionui.MissionDetailScreenModel
import missionui.MissionDetailUiState
import missionui.MissionFormScreenModel
import missionui.MissionListUiState
import missionui.PayEtapeBlock
import network.AppPlugins
import app.network.ApiLambda
import app.feature.offline.AppScreen as OfflineStep
import pricing.AcceptDealBlock
import negociation.NegociationService as NegociationScreenModel
import reader.ReaderBridge
import app.galrarel.screen.PaiementEcheance as ReservationPaymentRequest
import app.galrarel.screen.ReservationScreenModel
import app.galrarel.screen.ReservationState2 as ReservationUiState
import app.restaurant.screen.RestaurantScreenModel
import rules.FieldRules
import scanning.ScanSuccessHandler
import screenparts.DefaultRequestSetup
import screenparts.IntroItemContent
import search.SearchMode
import search.SearchScreenModel
import search.SearchUiState
import services.ServicesScreenModel
import services.ServicesUiState
import shared.StateCallback
import shared.StateItemContent
import com.google.android.gms.tasks.TaskExecutors
import util.FieldHandlers
import app.math.IdGenerator
import com.brivaro.app.domain.marketplace.Commande
import widgets.ExtendedItemContent

/** Shared callback implementation for several screens; [caseId] selects which one runs. */
class LambdaDispatcher(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Secondary constructor for code entry that reorders its arguments into the slots case 6
     * reads: first becomes the completion callback, second the keyboard controller and third the
     * code state.
     */
    constructor(
        keyboardController: SoftwareKeyboardController?,
        onCodeComplete: (String) -> Unit,
        code: MutableState<String>,
    ) : this(onCodeComplete, keyboardController, code, 6)

    /**
     * Each branch assumes the captured values and p1 have exactly the types it casts to; a
     * mismatch throws ClassCastException at that cast. Most branches return Unit, but case 7
     * returns the field handler's result and case 9 returns the created WebView. Any caseId
     * without its own branch falls to else, which treats p1 as a LazyListScope.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        // A tapped map point goes straight to first when first is set. When first is null, it is
        // replaced by the parcel found under the point in the collection held in third, and that
        // result is passed to second.
        0 -> {
            val point = p1 as GeoPoint
            var target: Any? = point
            var callback = first as ((Any?) -> Any?)?
            if (callback == null) {
                // Without a direct handler, resolve the parcel under the point first.
                target = parcelleSous(point, third as CollectionGalrarel)
                // The parcel lookup result is passed on as is, so second receives whatever
                // parcelleSous returns for the point.
                callback = second as (Any?) -> Any?
            }
            callback(target)
            Unit
        }

        // Opens payment for one instalment, but only if the reservation for the captured parcel's
        // id is still present in the current state. If it is missing, nothing changes.
        1 -> {
            val echeance = p1 as EcheanceParcelle
            val reservation = (second as State<ReservationUiState>).value.reservations[(first as ReservationParcelle).id] as ReservationParcelle?
            if (reservation != null) {
                val model = third as ReservationScreenModel
                // The payment request is set and error, loading and message are cleared in one
                // update, so stale feedback from an earlier attempt is not shown with the new
                // request.
                model.state.update { current ->
                    current.copy(
                        payment = ReservationPaymentRequest(reservation, echeance),
                        paymentError = null,
                        paymentLoading = false,
                        message = null,
                    )
                }
            }
            Unit
        }

        // Picking a document type records it, switches the activity's capture mode to that type
        // and resets the capture.
        2 -> {
            val activity = first as ActiviteCapture
            val selectedType = second as MutableState<DocumentType?>
            val capturedImage = third as MutableState<Any?>
            val type = p1 as DocumentType
            selectedType.value = type
            activity.captureMode = type.captureMode()
            ActiviteCapture.reinitialiser(activity)
            // The previous image is dropped after the reset, so an image taken for the old type
            // cannot stay shown under the new one.
            capturedImage.value = null
            Unit
        }

        // Checks whether the frame decodes to something, then sends the captured image to the
        // scanner. Both the success and failure listeners receive that found flag together with
        // the same result callback.
        3 -> {
            val frame = p1 as CapturedFrame
            val found = FrameDecoder.extract(frame) != null
            val task = (first as ActiviteScanner).scanner.value.process(second as ScanImage)
            val callback = third as ScanResultCallback
            // The success listener is registered to run on the main-thread executor.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, SuccessListenerAdapter(ScanSuccessHandler(found, callback, 3), 25))
            task.addOnFailureListener(ScanFailureListener(callback, found, 0))
            Unit
        }

        // Parses a scanned code. Parsing exceptions are captured by runCatching rather than
        // thrown.
        4 -> {
            val activity = first as ActiviteVerifier
            val session = second as CameraScanner
            val documents = third as List<*>
            val raw = p1 as String
            val result = runCatching { CodeParser.parse(raw) }
            val error = result.exceptionOrNull()
            // On a successful parse the camera session is stopped and the waiting view is shown
            // before verification starts in the activity's lifecycle scope, which ties that work
            // to the activity's lifetime.
            if (error == null) {
                val payload = result.getOrThrow()
                session.stop()
                activity.attente.visibility = View.VISIBLE
                activity.lifecycleScope.launch(block = VerificationBlock(activity, payload, documents))
            } else {
                // On failure the error is turned into a message for the user, and scanAgain is set
                // so the session accepts another code.
                activity.showError(LaunchedEffectBlock.messageFor(activity, error, ""))
                session.scanAgain = true
            }
            Unit
        }

        // Reads scanned text as an offline payment request and moves the screen to its next step.
        5 -> {
            val text = p1 as String
            val demande = DemandeHorsLigne.lire(text)
            val step = second as MutableState<OfflineStep>
            // Text that is not a valid request sets the error message in first and sends the flow
            // back to ACCUEIL. A valid one is stored in third and moves the flow to CONFIRMER.
            if (demande == null) {
                (first as MutableState<String?>).value = "Ce code n'est pas une demande de paiement hors ligne Velmora."
                step.value = OfflineStep.ACCUEIL
            } else {
                (third as MutableState<DemandeHorsLigne?>).value = demande
                step.value = OfflineStep.CONFIRMER
            }
            Unit
        }

        // Normalizes each typed value and writes it back to the code state, so the field always
        // shows the normalized form.
        6 -> {
            val raw = p1 as String
            val input = third as MutableState<String>
            input.value = CodeParser.normalize(raw)
            val entered = input.value
            // Completion fires only when the normalized code is exactly 6 characters long. The
            // keyboard is hidden before the callback receives the code, and shorter or longer
            // values only update the field.
            if (CodeParser.normalize(entered).length == 6) {
                (second as SoftwareKeyboardController?)?.hide()
                (first as (String) -> Unit)(input.value)
            }
            Unit
        }

        // Forwards a field edit, together with its rules and listener, to the shared handler and
        // returns that handler's result.
        7 -> {
            val text = p1 as String
            FieldHandlers.onValueChange(first as FormField, second as FieldRules, text, third as FieldListener)
        }

        // p1 is an index into the menu labels in first. The entry equal to "Retirer de l'appareil"
        // runs second and any other entry runs third. An index outside the list throws.
        8 -> {
            val index = p1 as Int
            ((if ((first as List<*>)[index] == "Retirer de l'appareil") second else third) as () -> Any?)()
            Unit
        }

        // Builds the reader WebView. JavaScript is on, while file and content access, DOM storage,
        // geolocation, automatic and multiple windows, and zoom are all off.
        9 -> {
            val context = p1 as Context
            val view = WebView(context)
            view.settings.javaScriptEnabled = true
            view.settings.allowFileAccess = false
            view.settings.allowContentAccess = false
            view.settings.domStorageEnabled = false
            view.settings.setGeolocationEnabled(false)
            view.settings.javaScriptCanOpenWindowsAutomatically = false
            view.settings.setSupportMultipleWindows(false)
            view.settings.setSupportZoom(false)
            val applicationContext = context.applicationContext
            // The client receives the application context rather than the passed context.
            view.webViewClient = ReaderWebViewClient(applicationContext)
            val valueAction = StateValueAction(second as State<*>, 3)
            val stateCallback = StateCallback(third as State<*>, 13)
            // The page can call back through a bridge built from the two states in second and
            // third, registered under the given interface name before the page is loaded.
            view.addJavascriptInterface(ReaderBridge(valueAction, stateCallback), "EdixiosNatif")
            view.loadUrl("https://liseuse.lumeo.example/liseuse.html")
            (first as MutableState<WebView?>).value = view
            view
        }

        // Submits the reception secret for the order shown on the detail screen.
        11 -> {
            val secret = p1 as String
            (third as MutableState<Boolean>).value = false
            val commandeId = (second as CommandeDetailScreen).commandeId
            val model = first as CommandeScreenModel
            // While the model reports busy, the submission is dropped, not queued.
            if (!model.state.value.busy) {
                model.screenModelScope.launch(block = ValidateReceptionBlock(model, commandeId, secret))
            }
            Unit
        }

        // Lists orders keyed by their id, so item identity follows the order itself rather than
        // its position.
        12 -> {
            val scope = p1 as LazyListScope
            val commandes = (first as State<CommandeUiState>).value.commandes
            val keySelector = { commande: Any? -> (commande as Commande).id }
            val size = commandes.size
            val itemKeys = IndexedKeys(18, keySelector, commandes)
            val contentTypes = ItemContentTypes(commandes, 24)
            val navigator = second as Navigator
            val actions = third as CommandeActions
            scope.items(size, itemKeys, contentTypes,
                composableLambdaInstance(-632812321, true, ListItemContent(commandes, navigator, actions, 10)))
            Unit
        }

        // Builds the search list top to bottom: an error line, then an info line, then either
        // predictions or results. Calling order here is display order.
        13 -> {
            val scope = p1 as LazyListScope
            val state = second as State<SearchUiState>
            val errorMessage = state.value.errorMessage
            if (errorMessage != null) {
                scope.item(content = composableLambdaInstance(-1216985754, true, TextItemContent(errorMessage, 23)))
            }
            val infoMessage = state.value.infoMessage
            if (infoMessage != null) {
                var shown: String? = null
                // A blank info message adds no item, and neither does a null one.
                if (!infoMessage.isBlank()) {
                    shown = infoMessage
                }
                if (shown != null) {
                    scope.item(content = composableLambdaInstance(-1590176803, true, TextItemContent(shown, 24)))
                }
            }
            val model = first as SearchScreenModel
            // In prediction mode a header is always added, followed by exactly one of: the loading
            // item, the no-predictions item, or the prediction rows.
            if (state.value.mode == SearchMode.PREDICTIONS) {
                val predictionsLoading = state.value.predictionsLoading
                val predictions = state.value.predictions
                val query = state.value.query
                scope.item(content = SearchSingletons.predictionsHeaderItem)
                if (predictionsLoading) {
                    scope.item(content = SearchSingletons.predictionsLoadingItem)
                } else if (predictions.isEmpty()) {
                    scope.item(content = SearchSingletons.noPredictionsItem)
                } else {
                    val keySelector = ItemKeySelector(2)
                    scope.items(predictions.size, IndexedKeys(25, keySelector, predictions), ItemContentTypes(predictions, 29),
                        composableLambdaInstance(-632812321, true, ListItemContent(predictions, query, model, 12)))
                }
            } else if (state.value.loading) {
                scope.item(content = SearchSingletons.loadingItem)
            } else {
                val empty = state.value.results().isEmpty()
                val navigator = third as Navigator
                if (empty) {
                    scope.item(content = composableLambdaInstance(-594215383, true, EmptyResultsContent(state, navigator)))
                } else {
                    val results = state.value.results()
                    val keySelector = ItemKeySelector(1)
                    scope.items(results.size, IndexedKeys(24, keySelector, results), RowContentTypes(results, 9),
                        composableLambdaInstance(-632812321, true, ExtendedItemContent(results, navigator, model, state, 4)))
                }
            }
            Unit
        }

        // Order rows are added with null keys, so items are identified by position only.
        14 -> {
            val scope = p1 as LazyListScope
            val items = first as ArrayList<*>
            val size = items.size
            val contentTypes = RowContentTypes(items, 10)
            val model = second as CommandeScreenModel
            val state = third as State<*>
            scope.items(size, null, contentTypes,
                composableLambdaInstance(-632812321, true, ListItemContent(items, model, state, 13)))
            Unit
        }

        // Adds an optional intro, one row per service, and a footer driven by state that appears
        // only while the selection is non-empty.
        15 -> {
            val scope = p1 as LazyListScope
            val state = first as State<ServicesUiState>
            val showIntro = state.value.showIntro
            val model = second as ServicesScreenModel
            if (showIntro) {
                scope.item(content = composableLambdaInstance(1709139998, true, IntroItemContent(model)))
            }
            val services = state.value.services
            val keySelector = ItemKeySelector(9)
            val size = services.size
            val itemKeys = IndexedKeys(29, keySelector, services)
            val contentTypes = EntryContentTypes(services, 6)
            val text = third as String?
            scope.items(size, itemKeys, contentTypes,
                composableLambdaInstance(-632812321, true, ExtendedItemContent(services, text, model, state, 6)))
            if (state.value.selection.isNotEmpty()) {
                scope.item(content = composableLambdaInstance(757596309, true, StateItemContent(state, 12)))
            }
            Unit
        }

        // Pays one mission step with the entered PIN. Nothing happens while another payment is
        // ongoing.
        16 -> {
            val pin = p1 as String
            val missionId = (second as MissionEtapesScreen).missionId
            val etapeId = (third as EtapeMission).id
            val model = first as MissionDetailScreenModel
            if (model.state.value.ongoingPayment == null) {
                // Operation is "missionId:etapeId". For example, if lastTranche is ("m1:e2",
                // "tranche-x"), a retry on e2 of m1 reuses "tranche-x", while a different step
                // gets a fresh key from IdGenerator.
                val operation = missionId + ":" + etapeId
                // Reuse the same tranche key when the same step is retried.
                val key = model.lastTranche?.takeIf { it.first == operation }?.second
                    ?: ("tranche-" + IdGenerator.next())
                // The key is recorded before the payment launches, so a retry made after a failure
                // finds the same pair.
                model.lastTranche = Pair(operation, key)
                model.screenModelScope.launch(block = PayEtapeBlock(model, missionId, etapeId, pin, key))
            }
            Unit
        }

        // Applies a gesture to a builder node only if the gesture is in the supported set and no
        // other gesture is pending. Otherwise the gesture is ignored.
        17 -> {
            val geste = p1 as String
            val missionId = (second as MissionBuilderScreen).missionId
            val cle = (third as NoeudMissionBuilder).cle
            val model = first as MissionBuilderScreenModel
            if (MissionGestures.supported.contains(geste) && model.state.value.pendingGesture == null) {
                model.screenModelScope.launch(block = ApplyGestureBlock(model, missionId, cle, geste))
            }
            Unit
        }

        // Lists mission steps from the current detail state, with the navigator and model passed
        // to each row.
        18 -> {
            val scope = p1 as LazyListScope
            val steps = (first as State<MissionDetailUiState>).value.steps
            val keySelector = ItemKeySelector(12)
            val size = steps.size
            val itemKeys = ListKeys(2, steps, keySelector)
            val contentTypes = EntryContentTypes(steps, 9)
            val model = third as MissionDetailScreenModel
            val navigator = second as Navigator
            scope.items(size, itemKeys, contentTypes,
                composableLambdaInstance(-632812321, true, ListItemContent(steps, navigator, model, 14)))
            Unit
        }

        // Confirms a candidature with the PIN only when it has a provider id. A null id does
        // nothing.
        19 -> {
            val pin = p1 as String
            val prestataireId = (first as CandidatureMission).prestataireId
            if (prestataireId != null) {
                val missionId = (third as CandidaturesScreen).missionId
                (second as MissionDetailScreenModel).confirmCandidature(missionId, prestataireId, pin)
            }
            Unit
        }

        // The state in third is cleared first. The accept action then runs through the model with
        // the negotiation id, the message to show and a block that carries the secret.
        21 -> {
            val secret = p1 as String
            (third as MutableState<Any?>).value = null
            val model = first as NegociationScreenModel
            val negociation = second as NegociationPrix
            model.runAction(negociation.id, "Accord accept\u00e9 : le montant est en s\u00e9questre jusqu'\u00e0 la livraison.",
                AcceptDealBlock(model, negociation, secret))
            Unit
        }

        // Configures the HTTP client. The content negotiation, timeout and retry settings come
        // from ApiLambda, and the logging level comes from first.
        23 -> {
            val config = p1 as HttpClientConfig<*>
            config.install(ContentNegotiation) { ApiLambda(0)(this) }
            config.install(HttpTimeout) { ApiLambda(1)(this) }
            config.install(HttpRequestRetry) { ApiLambda(2)(this) }
            val logLevel = first as LogLevel
            config.install(Logging) { level = logLevel }
            // The session plugin and the default request setup receive the API config and session
            // store captured in second and third.
            config.install(AppPlugins.session)
            val apiConfig = second as ApiConfig
            val sessionStore = third as SessionStore
            config.defaultRequest(DefaultRequestSetup(12, apiConfig, sessionStore))
            Unit
        }

        // The dish in third is cleared only when addToCart returns true, so a rejected add keeps
        // the current selection.
        24 -> {
            val choices = p1 as Map<*, *>
            if ((first as RestaurantScreenModel).addToCart(second as Plat, choices)) {
                (third as MutableState<Plat?>).value = null
            }
            Unit
        }

        // Submits the form with the two captured values. A blank note is sent as null, not as an
        // empty or whitespace string.
        25 -> {
            val text = p1 as String
            val firstValue = (second as MutableState<String?>).value
            val secondValue = (third as MutableState<String?>).value
            val note = if (!text.isBlank()) text else null
            (first as MissionFormScreenModel).submit(firstValue, secondValue, note)
            Unit
        }

        else -> {
            // Lists missions keyed through ListKeys and the mission key selector, and each row
            // receives the selection state and the navigator.
            val scope = p1 as LazyListScope
            val missions = (first as State<MissionListUiState>).value.missions
            val keySelector = MissionKeySelector(1)
            val size = missions.size
            val itemKeys = ListKeys(16, missions, keySelector)
            val contentTypes = MissionContentTypes(missions, 0)
            val selection = second as MutableState<*>
            val navigator = third as Navigator
            scope.items(size, itemKeys, contentTypes,
                composableLambdaInstance(-632812321, true, ListItemContent(missions, selection, navigator, 15)))
            Unit
        }
    }
}
