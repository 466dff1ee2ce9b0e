/*
 * Implements one reusable callback with no arguments, which UI code can hand out in place of many
 * separate lambdas. Each instance carries an integer kind and two untyped payloads. When invoked,
 * it switches on kind, casts the payloads to the types that branch expects and performs exactly
 * one action. Some branches launch suspend loads in a screen model's screenModelScope, while the
 * rest run synchronously on the caller's thread. When it completes, the result is always Unit.
 */
package feature.wallet.screens

import agenda.EvenementView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler
import auth.FormNavigator
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.tab.Tab
import com.brivaro.app.data.carte.LieuDetail
import com.brivaro.app.domain.express.LivraisonExpress
import com.brivaro.app.domain.express.LivreurExpress
import com.brivaro.app.domain.express.MontageExpress
import com.brivaro.app.domain.fil.StoryDuFil
import com.brivaro.app.domain.fil.VisibiliteFil
import com.brivaro.app.domain.wallet.ContactCarnet
import com.brivaro.app.domain.wallet.OperateurRecharge
import app.assistant.CoreService
import app.presentation.EvenementViewModel
import app.transfer.ExpressViewModel
import app.transfer.SuiviExpressViewModel
import fil.FeedAction
import app.feature.fil.FeedViewModel
import finance.FinanceViewModel
import finance.screens.FinanceDetailScreen
import app.atis.FlowRunner
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.maps.GeoPoint
import map.MapState
import app.maps.SearchInput
import epargne.ui.FrequencyOption
import session.Session
import session.SessionStore
import suivi.LivraisonView
import app.payment2.ListModel
import tasks.TaskRef
import location.LocationState
import kotlin.math.max
import sharing.ShareHelper

/** Shared no-argument callback; [kind] selects which action runs on [first] and [second]. */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // All casts are unchecked. A first or second of the wrong type for a kind throws
        // ClassCastException when invoked. Every kind not listed takes the else branch.
        return when (kind) {
            // Submits a one-time code, but only if the trimmed text is not blank and no submission
            // is already running.
            0 -> {
                val code = (second as MutableState<String>).value
                val formNavigator = first as FormNavigator
                // Trimming means input made only of spaces counts as empty, so it is silently
                // ignored.
                val otp = code.trim()
                if (otp.isNotEmpty()) {
                    val state = formNavigator._state
                    // The isSubmitting guard stops a second tap from launching a duplicate
                    // submitOtp while one is in flight.
                    if (!state.value.isSubmitting) {
                        // Earlier error and message values are cleared and the busy flag is raised
                        // before the coroutine starts, so the UI reflects the submission at once.
                        state.update { it.copy(isSubmitting = true, error = null, message = null) }
                        formNavigator.screenModelScope.launch { formNavigator.submitOtp(otp) }
                    }
                }
                Unit
            }
            1 -> {
                (first as (OperateurRecharge) -> Unit).invoke(second as OperateurRecharge)
                Unit
            }
            2 -> {
                (first as (ContactCarnet) -> Unit).invoke(second as ContactCarnet)
                Unit
            }
            // The id is read now, and the load then runs in the FlowRunner's screenModelScope, so
            // it ends with that screen model.
            4 -> {
                val id = (second as ListModel).id
                val flowRunner = first as FlowRunner
                flowRunner.screenModelScope.launch { flowRunner.load(id) }
                Unit
            }
            // Unlike kind 4, loadAtis is called directly and not inside a launched coroutine.
            5 -> {
                val id = (second as TaskRef).id
                (first as FlowRunner).loadAtis(id)
                Unit
            }
            6 -> {
                (first as CoreService).onSelect(second as String)
                Unit
            }
            8 -> {
                val value = (second as FrequencyOption).id
                (first as (String) -> Unit).invoke(value)
                Unit
            }
            // The recenter flag is set before the callback runs. The callback is read from the
            // State at invocation time, so the latest lambda is used.
            9 -> {
                val mapState = first as MapState
                mapState.recenterRequested.value = true
                (second as State<() -> Unit>).value.invoke()
                Unit
            }
            // Records that permission was asked before firing the location request, so the flag is
            // set even if the request returns at once.
            10 -> {
                val mapState = first as MapState
                mapState.permissionAsked.value = true
                (second as LocationState).request.invoke()
                Unit
            }
            // A null search result does nothing.
            11 -> {
                val mapState = first as MapState
                val result = second as SearchInput?
                if (result != null) {
                    // The zoom never drops below 17 when jumping to a result. For example, zoom 12
                    // becomes 17, while zoom 18.5 stays 18.5.
                    mapState.moveTo(GeoPoint(result.latitude, result.longitude), max(mapState.zoom, 17.0))
                }
                Unit
            }
            12 -> {
                (first as (LieuDetail) -> Unit).invoke(second as LieuDetail)
                Unit
            }
            // Shares a link built from the place id and name. If share returns false, the same
            // link is stored in second as fallback text; otherwise second is set to null.
            13 -> {
                val detail = first as LieuDetail
                val lien = if (!ShareHelper.share("https://maps.lieux.example/lieu/" + detail.id, detail.name))
                    "Lien : https://maps.lieux.example/lieu/" + detail.id else null
                (second as MutableState<String?>).value = lien
                Unit
            }
            14 -> {
                val id = (second as EvenementView).evenementId
                val evenementViewModel = first as EvenementViewModel
                evenementViewModel.screenModelScope.launch { evenementViewModel.loadEvenement(id) }
                Unit
            }
            15 -> {
                (first as (Tab) -> Unit).invoke(second as Tab)
                Unit
            }
            // Runs first and then second, in that order.
            17 -> {
                (first as () -> Unit).invoke()
                (second as () -> Unit).invoke()
                Unit
            }
            19 -> {
                val id = (second as LivraisonView).livraisonId
                val suiviExpressViewModel = first as SuiviExpressViewModel
                suiviExpressViewModel.screenModelScope.launch { suiviExpressViewModel.charger(id) }
                Unit
            }
            // Opens the courier's telephone number through a tel: URI so the platform can start a
            // call.
            20 -> {
                (first as UriHandler).openUri("tel:" + (second as LivreurExpress).telephone)
                Unit
            }
            21 -> {
                (first as (LivraisonExpress) -> Unit).invoke(second as LivraisonExpress)
                Unit
            }
            // Replaces only the montage field of the ExpressViewModel state through copy, leaving
            // every other field unchanged.
            22 -> {
                val express = second as MontageExpress
                (first as ExpressViewModel).updateState { it.copy(montage = express) }
                Unit
            }
            // Here the roles are reversed: first is the value and second is the state it is
            // written into.
            23 -> {
                (second as MutableState<VisibiliteFil>).value = first as VisibiliteFil
                Unit
            }
            // The feed is reset before the boolean state is set to true.
            24 -> {
                (first as FeedViewModel).reset()
                (second as MutableState<Boolean>).value = true
                Unit
            }
            25 -> {
                (first as FeedViewModel).onAction(second as FeedAction)
                Unit
            }
            26 -> {
                (first as UriHandler).openUri((second as StoryDuFil).mediaUrl)
                Unit
            }
            // Hands the Session to the SessionStore. Any effect on stored data depends on store.
            27 -> {
                (first as SessionStore).store(second as Session)
                Unit
            }
            else -> {
                val activationId = (second as FinanceDetailScreen).activationId
                (first as FinanceViewModel).activate(activationId)
                Unit
            }
        }
    }
}
