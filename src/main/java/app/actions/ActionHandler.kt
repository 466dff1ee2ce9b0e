/*
 * Runs one two-argument callback, chosen by kind, using the captured first and second values
 * together with the call's own arguments. Each branch casts all four values to the types it needs,
 * so a mismatched argument fails at a cast. Kinds 3, 5, 7 and 8 launch a coroutine on a screen
 * model's scope only when that model's state shows no operation already running. Each of those
 * coroutines gets a callback built around a captured MutableState. The other branches present a
 * payment sheet, move the map, forward to a captured function, build a declaration or store stay
 * dates.
 */
package app.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.fenveria.screens.DismissCallback
import app.feature.fil.BibliothequeState
import app.feature.fil.FeedViewModel
import app.feature.immobilier.AlertesViewModel
import app.feature.immobilier.CreateAlerteCoroutine
import app.feature.immobilier.IncidentReport
import app.feature.immobilier.IncidentScreenModel
import app.feature.immobilier.SejourRechercheParams
import app.feature.wallet.CarnetSubmitCoroutine
import com.brivaro.app.feature.wallet.CarnetViewModel
import app.immobilier.screens.DialogDismissAction
import app.immobilier.screens.LocalisationAction
import app.maps.CartePositionController
import app.maps.GeoPoint
import app.maps.SearchInput
import app.maps.TargetKind
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.AlerteCriteres
import com.brivaro.app.data.immobilier.CorpsSignalementIncident
import com.brivaro.app.data.immobilier.DossierAcquisition
import com.brivaro.app.domain.fenveria.PublicationCommunaute
import com.brivaro.app.domain.fil.VisibiliteFil
import com.brivaro.app.domain.immobilier.constatDeclaration
import com.brivaro.app.domain.wallet.DestinataireVirement
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

// Each kind selects one of the callbacks sharing this class; first and second are its captured values.
class ActionHandler(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?, Any?) -> Any? {
    /**
     * Every branch returns Unit except kind 6, which returns the value produced by
     * constatDeclaration.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0: p1 is the payment intent's client secret, p2 the publishable key, first
                // a Context and second the PaymentSheet.
                val clientSecret = p1 as String
                val publishableKey = p2 as String
                val context = first as Context
                // Stores the publishable key, then presents the payment sheet for the intent.
                PaymentConfiguration.init(context, publishableKey)
                (second as PaymentSheet).presentWithPaymentIntent(
                    clientSecret,
                    PaymentSheet.Configuration("Example Merchant")
                )
                return Unit
            }

            2 -> {
                val text = p1 as String
                val clear = p2 as () -> Unit
                // Kind 2 forwards the captured publication's id, the text and the clear callback
                // to the three-argument function held in first, and discards that function's
                // result.
                val publicationId = (second as PublicationCommunaute).id
                (first as (String, String, () -> Unit) -> Any?).invoke(publicationId, text, clear)
                return Unit
            }

            3 -> {
                val recipient = p1 as DestinataireVirement
                // The amount may be null, because the cast is to String?.
                val amount = p2 as String?
                val submitting = second as MutableState<Boolean>
                val onDone = DismissCallback(8, submitting)
                val carnetViewModel = first as CarnetViewModel
                // While isSending is true the call does nothing, so a repeated tap during a
                // transfer starts no second coroutine.
                if (!carnetViewModel.etat.value.isSending) {
                    carnetViewModel.screenModelScope.launch(
                        block = CarnetSubmitCoroutine(carnetViewModel, recipient, amount, onDone, null)
                    )
                }
                return Unit
            }

            4 -> {
                val geoPoint = p1 as GeoPoint
                val zoom = p2 as Double
                val controller = this.first as CartePositionController
                // Position and zoom are stored on every call, even when no target is emitted.
                controller.position = geoPoint
                controller.zoom = zoom
                val followLocation = controller.followUser
                var target: SearchInput? = null
                // The point is sent, tagged CARTE, only on the first move while followUser is on,
                // because the flag is switched off here before sending.
                if (followLocation.value) {
                    followLocation.value = false
                    target = SearchInput(geoPoint.lat, geoPoint.lon, TargetKind.CARTE, null)
                }
                if (target != null) {
                    // The callback is read from the State at call time, so the most recent one
                    // held there is invoked.
                    val onTarget = (second as State<(SearchInput) -> Unit>).value
                    onTarget.invoke(target)
                }
                return Unit
            }

            5 -> {
                val text = p1 as String
                val visibility = p2 as VisibiliteFil
                val resetInput = second as MutableState<Boolean>
                val resetInputCallback = SendCallback(9, resetInput)
                val feedViewModel = first as FeedViewModel
                // For example, the text "  hi  " trims to "hi" (length 2) and is sent, while
                // whitespace-only text trims to length 0 and is ignored.
                val trimmed = text.trim()
                val uiState = feedViewModel.state
                // Text of 2001 characters or more after trimming is rejected, and so is any call
                // made while envoiPublication is already true.
                if (!uiState.value.envoiPublication && trimmed.length != 0 && trimmed.length <= 2000) {
                    // The flag is set before launching, so an immediate second call sees
                    // envoiPublication true and launches nothing; any earlier error and message
                    // are cleared.
                    uiState.update { it.copy(envoiPublication = true, erreurPublication = null, message = null) }
                    feedViewModel.screenModelScope.launch(
                        block = BibliothequeState(feedViewModel, trimmed, visibility, resetInputCallback, null)
                    )
                }
                return Unit
            }

            6 -> {
                val dossier = p1 as DossierAcquisition
                // Kind 6 passes first and second as the string arguments on either side of the
                // fixed "situation_matrimoniale" key.
                return constatDeclaration(dossier, this.first as String, "situation_matrimoniale", second as String)
            }

            7 -> {
                val alerteName = p1 as String
                val criteria = p2 as AlerteCriteres
                val showDialog = second as MutableState<Boolean>
                val onCreated = DialogDismissAction(2, showDialog)
                val alertesViewModel = first as AlertesViewModel
                // This uses the same guard as kind 3: no new creation coroutine starts while
                // creating is true.
                if (!alertesViewModel.uiState.value.creating) {
                    alertesViewModel.screenModelScope.launch(
                        block = CreateAlerteCoroutine(alertesViewModel, alerteName, criteria, onCreated, null)
                    )
                }
                return Unit
            }

            8 -> {
                val bailId = p1 as String
                val description = p2 as CorpsSignalementIncident
                val showCreateDialog = second as MutableState<Boolean>
                val onReported = LocalisationAction(11, showCreateDialog)
                val incidentScreenModel = first as IncidentScreenModel
                // No report coroutine starts while submitting is true, so repeated taps file a
                // single incident.
                if (!incidentScreenModel.state.value.submitting) {
                    incidentScreenModel.screenModelScope.launch(
                        block = IncidentReport(incidentScreenModel, bailId, description, onReported, null)
                    )
                }
                return Unit
            }

            else -> {
                val arrival = p1 as LocalDate
                val departure = p2 as LocalDate
                (second as MutableState<Boolean>).value = false
                val searchParams = this.first as SejourRechercheParams
                // copy takes the two dates by position, so they fill the state's first two
                // constructor parameters, in that order.
                searchParams.stateFlow.update { it.copy(arrival, departure) }
                return Unit
            }
        }
    }
}
