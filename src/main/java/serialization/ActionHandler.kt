/*
 * Dispatches one of several UI or service actions from a single callable object. The integer kind
 * chosen at construction selects a branch of invoke. That branch casts payload and target to the
 * types it expects, then calls into a view model, service, navigator, state holder or callback.
 * Kind 0 alone returns a value, the descriptor of a SealedClassSerializer; every other branch
 * returns Unit. No state is kept between calls, so each call repeats the branch's work, including
 * launching another coroutine where the branch launches one.
 */
package serialization

import app.actions.Destination
import androidx.compose.runtime.MutableState
import app.auth.flow.AuthViewModel
import auth.SessionTask
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.repositories.ComparaisonOffres
import com.brivaro.app.data.repositories.DemandeVerification
import com.brivaro.app.data.restaurant.ChoixOption
import com.brivaro.app.domain.auth.Session
import com.brivaro.app.domain.liens.ActionNotification
import com.brivaro.app.domain.negociation.NegociationPrix
import com.brivaro.app.domain.pay.ComptoirOuvert
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import location.LocationFetcher
import location.LocationUpdateCallback
import negociation.NegociationFilter
import negociation.NegociationService
import app.profil.action.PayViewModel
import app.profil.action.PayerCodeScreen
import presentation.LinkUiState
import app.presentation.IdentiteViewModel
import app.presentation.ParrainageService
import app.presentation.SanteViewModel
import presentation.TelephoneTask
import app.feature.profile.BookingNavigationLambda
import app.restaurant.screen.RestaurantScreen
import app.restaurant.screen.ShopService
import restaurant.TransportInterurbainComponents
import feature.sante.screens.SanteMedecinDetailScreen

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class ActionHandler : Function0<Any?> {

    /**
     * Represents the kind of action being handled, corresponding to specific operations.
     */
    private val kind: Int

    /**
     * Holds data or context provided by the caller (e.g., user input or state).
     */
    private val payload: Any?

    /**
     * Refers to the object or target on which the action is being performed.
     */
    private val target: Any?

    constructor(kind: Int, callerBundle: Any?, param: Any?) : super() {
        // The second constructor argument becomes payload and the third becomes target; invoke
        // casts both according to kind, so swapping them makes the casts throw ClassCastException.
        this.kind = kind
        payload = callerBundle
        target = param
    }

    /**
     * The casts to MutableState and to function types cannot check their type arguments, so a
     * wrong element type passes here and fails only where the value is later used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any kind without its own branch, such as 7, 8, 13 or 17, falls into else, which expects
        // a SanteViewModel payload and a ComparaisonOffres target.
        when (kind) {
            0 -> {
                // Descriptor of a sealed class: a "type" and a "value" element, as the serializer builds it.
                return (target as SealedClassSerializer<*>).descriptor
            }

            1 -> {
                // Puts the new filter into the state of the NegociationService.
                val negociationService = payload as NegociationService
                val filter = target as NegociationFilter
                // update recomputes the copy and retries until its compare-and-set wins, so
                // concurrent changes to other fields of the state are not lost.
                negociationService.state.update { it.copy(filter = filter) }
                return Unit
            }

            // Writing value makes Compose readers of this state recompose with the payload's
            // NegociationPrix.
            2 -> {
                (target as MutableState<NegociationPrix>).value = payload as NegociationPrix
                return Unit
            }

            3 -> {
                (payload as (ActionNotification) -> Unit)(target as ActionNotification)
                return Unit
            }

            4 -> {
                // Stops location updates.
                val fusedLocationService = payload as LocationFetcher
                fusedLocationService.getFusedClient()
                    .removeLocationUpdates(target as LocationUpdateCallback)
                // Clears the stored callback once it is unregistered, so the fetcher holds no
                // reference to it.
                fusedLocationService.locationCallback = null
                return Unit
            }

            5 -> {
                val code = (target as PayerCodeScreen).code
                val payCallback = payload as PayViewModel
                payCallback.verifierCode(code)
                return Unit
            }

            6 -> {
                // Navigates to the PayerCodeScreen of the open counter.
                val code = (target as ComptoirOuvert).code
                // replace swaps the top screen of the Voyager navigator instead of pushing, so
                // going back does not return to the screen that was showing.
                val screen = PayerCodeScreen(code)
                (payload as Navigator).replace(screen)
                return Unit
            }

            9 -> {
                // levelOf maps the string payload to a number, and 2 or higher selects SOCIETES;
                // level 1 opens IDENTITE, while level 3 opens SOCIETES.
                val level = BookingNavigationLambda.levelOf(payload as String)
                val admissionViewModel = target as IdentiteViewModel
                admissionViewModel.selectDestination(
                    if (level >= 2) Destination.SOCIETES
                    else Destination.IDENTITE
                )
                return Unit
            }

            10 -> {
                val id = (target as DemandeVerification).id
                val walletSecurityScreen = payload as IdentiteViewModel
                // The LinkUiState block runs in the view model's screen model scope, so it is
                // cancelled along with that screen model rather than with the caller.
                walletSecurityScreen.screenModelScope.launch(
                    block = LinkUiState(walletSecurityScreen, id, null)
                )
                return Unit
            }

            11 -> {
                // The phone number is read once here, so edits made to the state after invoke are
                // not seen by the launched TelephoneTask.
                val telephone = (target as MutableState<String>).value
                val parrainageService = payload as ParrainageService
                parrainageService.screenModelScope.launch(
                    block = TelephoneTask(parrainageService, telephone, null)
                )
                return Unit
            }

            12 -> {
                val sessionId = (target as Session).id
                val authViewModel = payload as AuthViewModel
                // Only the session's id reaches SessionTask; the rest of the Session object is not
                // passed on.
                authViewModel.screenModelScope.launch(
                    block = SessionTask(authViewModel, sessionId, null)
                )
                return Unit
            }

            // fetchShop lambda
            14 -> {
                // The shop id comes from the RestaurantScreen target and is handed, together with
                // the service, to TransportInterurbainComponents.
                val shopId =
                    (target as RestaurantScreen).boutiqueId
                val adminService = payload as ShopService
                // Launches the coroutine in the ShopService's screen model scope
                adminService.screenModelScope.launch(
                    block = TransportInterurbainComponents(adminService, shopId, null)
                )
                return Unit
            }
            // onOptionSelected lambda
            15 -> {
                // Invoke the callback with the selected option's ID
                (payload as (String) -> Unit)(
                    (target as ChoixOption).id
                )
                return Unit
            }

            16 -> {
                (payload as SanteViewModel).openMedecin(
                    (target as SanteMedecinDetailScreen).medecinId
                )
                return Unit
            }

            else -> {
                // Only the id of the offer comparison's demande is passed to openDemande.
                val comparaisonOffres = target as ComparaisonOffres
                val santeViewModel = payload as SanteViewModel
                santeViewModel.openDemande(comparaisonOffres.demande.id)
                return Unit
            }
        }
    }
}
