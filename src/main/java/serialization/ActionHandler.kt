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
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import location.LocationFetcher
import location.LocationUpdateCallback
import negociation.NegociationFilter
import negociation.NegociationService
import app.profil.action.PayerCodeScreen
import pay.PayService
import presentation.LinkUiState
import app.presentation.ParrainageService
import app.presentation.SanteViewModel
import presentation.TelephoneTask
import presentation.WalletSecurityScreen
import profile.BookingNavigationLambda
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
        // kind picks the branch in invoke. payload and target must hold the types that branch
        // casts them to, or invoke throws ClassCastException.
        this.kind = kind
        payload = callerBundle
        target = param
    }

    /**
     * Always dispatches to the enum-descriptor branch, with the serializer as target and the
     * serial name as payload.
     */
    constructor(enumSerializer: vc.y_2, serialName: String) : super() {
        kind = 7
        target = enumSerializer
        payload = serialName
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any kind without its own branch, including negative values and values above 16, falls to
        // the last branch.
        when (kind) {
            0 -> {
                // Descriptor of a sealed class: a "type" and a "value" element.
                return buildSerialDescriptor(
                    payload as String,
                    PolymorphicKind.SEALED,
                    builder = DescriptorBuilder(target as SealedClassSerializer<*>, 0)
                )
            }

            1 -> {
                // Puts the new filter into the state of the NegociationService.
                val negociationService = payload as NegociationService
                val filter = target as NegociationFilter
                // update retries its lambda when the state changes at the same time, so the copy
                // may run more than once.
                negociationService.state.update { it.copy(filter = filter) }
                return Unit
            }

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
                // Cleared after unregistering, so the service keeps no reference to the removed
                // callback.
                fusedLocationService.locationCallback = null
                return Unit
            }

            5 -> {
                val code = (target as PayerCodeScreen).code
                val payCallback = payload as PayService
                payCallback.pay(code)
                return Unit
            }

            6 -> {
                // Navigates to the PayerCodeScreen of the open counter.
                val code = (target as ComptoirOuvert).code
                val screen = PayerCodeScreen(code)
                (payload as Navigator).replace(screen)
                return Unit
            }

            7 -> {
                // Descriptor of an enum: the overridden one, else one built from the enum values.
                val enumSerializer = target as vc.y_2
                // A non-null override is returned as is. Otherwise a new descriptor is built on
                // every call.
                return (enumSerializer.c as EnumDescriptor?) ?: run {
                    val values = enumSerializer.b as Array<Enum<*>>
                    val elementsCount = values.size
                    val serialName = payload as String
                    EnumDescriptor(serialName, elementsCount).apply {
                        for (value in values) {
                            // Every value is added as a non-optional element in array order, so an
                            // element's index equals its position in b.
                            addElement(value.name, false)
                        }
                    }
                }
            }

            8 -> {
                return buildSerialDescriptor(
                    payload as String,
                    StructureKind.OBJECT,
                    builder = io.ktor.client.engine.okhttp.b_2(target as vc.y_2, 19)
                )
            }

            9 -> {
                // Levels of 2 and above go to SOCIETES, and lower levels go to IDENTITE.
                val level = BookingNavigationLambda.levelOf(payload as String)
                val admissionViewModel = target as WalletSecurityScreen
                admissionViewModel.selectDestination(
                    if (level >= 2) Destination.SOCIETES
                    else Destination.IDENTITE
                )
                return Unit
            }

            10 -> {
                val id = (target as DemandeVerification).id
                val walletSecurityScreen = payload as WalletSecurityScreen
                // invoke returns as soon as the coroutine is launched, not when it finishes.
                walletSecurityScreen.screenModelScope.launch(
                    block = LinkUiState(walletSecurityScreen, id, null)
                )
                return Unit
            }

            11 -> {
                // The number is read once here, so later edits to the state do not reach the
                // launched task.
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
                authViewModel.screenModelScope.launch(
                    block = SessionTask(authViewModel, sessionId, null)
                )
                return Unit
            }

            13 -> {
                // Maps the alternative (and, for case-insensitive enums, lowercased) names to element indices.
                val linkedHashMap = LinkedHashMap<String, Int>()
                val json = target as Json
                val descriptor = payload as SerialDescriptor
                // Lowercasing applies only to enum descriptors, and only when the Json instance
                // decodes enums case-insensitively.
                val lowercaseNames =
                    json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
                xc.x_2.s(descriptor, json)
                val elementsCount = descriptor.elementsCount
                var index = 0
                while (index < elementsCount) {
                    val jsonNamesList = ArrayList<JsonNames>()
                    for (annotation in descriptor.getElementAnnotations(index)) {
                        if (annotation is JsonNames) {
                            jsonNamesList.add(annotation)
                        }
                    }
                    // Alternative names are used only when an element carries exactly one
                    // JsonNames. Elements with none or with several contribute no alternative
                    // names.
                    val jsonNames = jsonNamesList.singleOrNull()
                    if (jsonNames != null) {
                        for (alternativeName in jsonNames.names) {
                            var name = alternativeName
                            if (lowercaseNames) {
                                // Locale.ROOT keeps the result independent of the device locale,
                                // so "I" always becomes "i".
                                name = name.lowercase(Locale.ROOT)
                            }
                            xc.x_2.h(linkedHashMap, descriptor, name, index)
                        }
                    }
                    // Without lowercasing, plain element names are not added, so an element with
                    // no alternative names gets no entry.
                    val elementName = if (lowercaseNames) {
                        descriptor.getElementName(index).lowercase(Locale.ROOT)
                    } else
                        null
                    if (elementName != null) {
                        xc.x_2.h(linkedHashMap, descriptor, elementName, index)
                    }
                    ++index
                }
                // When there are no entries, the shared empty map is returned instead of the
                // LinkedHashMap.
                return if (linkedHashMap.isEmpty()) emptyMap<String, Int>() else linkedHashMap
            }

            // fetchShop lambda
            14 -> {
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
                val comparaisonOffres = target as ComparaisonOffres
                val santeViewModel = payload as SanteViewModel
                santeViewModel.openDemande(comparaisonOffres.demande.id)
                return Unit
            }
        }
    }
}
