/*
 * Packs one screen action into a zero-argument function object. A constructor stores up to five
 * captured values in owner, primary and field2 through field4, together with a numeric kind.
 * invoke then casts those fields back to the types that kind expects and runs the matching branch.
 * The meaning of each field therefore depends entirely on kind, and a caller must pair a kind with
 * values of the matching types. Most branches read Compose state, check or trim text, and then
 * write state back, launch a coroutine on a screenModelScope or a supplied CoroutineScope, or push
 * a screen on a Voyager Navigator.
 */
package app.feature.ads

import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.atis.FlowRunner
import app.callbacks.OrderCallback
import app.cart.CarteModuleScreen
import app.carte.ui.MessageEntryLookup
import app.chat.screens.ChatScrollJob
import app.common.ResetFieldsCallback
import app.ads.api.AdsApiClient as RemoteApi
import app.transfer.ExpressForm
import app.navigation.screens.ExpressLivraisonScreen as ExpressDetailCallbacks
import app.express.ui.PageCallbackAction
import app.finance.FinanceActionNotice
import finance.FinanceViewModel
import com.brivaro.app.data.repositories.ObjectifEpargne as SavingsGoal
import app.immobilier.remote.ApiHttpClient
import app.feature.immobilier.ImmobilierViewModel as ImmobilierRepository
import app.telsatia.state.ListViewModel
import app.jobs.ListViewModelAction
import app.math.IdGenerator
import app.messaging.screen.MessagingScreenAction
import app.messaging.screen.MessagingScreenModel
import app.fenvanor.ErrorReporter as ScreenListBuilder
import app.mobilemoney.ScreenListBuilderAction
import app.navigation.NavigatorAction
import app.immobilier.screens.ExportParcJob
import app.payment.ui.OptionPickerContent
import payment.PaymentUiState
import app.presentation.BlocVdsPresenter
import app.presentation.EscrowViewModel
import app.presentation.OffreActionDetail
import app.presentation.EpargneCreerState as OffreListViewModel
import app.presentation.EvraLinService
import app.presentation.SosService
import app.presentation.SosServiceAction
import app.presentation.SwapAlertAction
import app.transfer.CandidatureEntry
import app.transfer.TransferViewModel
import app.transport.screen.TransportScreenModel
import app.ui.screenmodel.StateSetterLambda as ValueStateSetter
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.carte.LieuDetail
import com.brivaro.app.data.carte.CarteRepository as LieuRepository
import com.brivaro.app.data.pay.DemandePaiement
import com.brivaro.app.data.repositories.BilletDemande
import com.brivaro.app.domain.common.PointGeographique
import com.brivaro.app.domain.escrow.Escrow
import com.brivaro.app.domain.express.LieuGuinee
import com.brivaro.app.domain.messaging.TypeMessage
import com.brivaro.id.ActiviteSociete
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.LocationFetcher
import location.LocationStatus
import marketplace.screens.MarketplaceCallbackImpl
import marketplace.screens.MarketplaceScreenModel
import marketplace.MarketplaceViewModel
import com.brivaro.app.domain.marketplace.Commande
import marketplace.screens.PanierScreen
import com.brivaro.app.domain.marketplace.Produit
import org.json.JSONObject

/**
 * Actions de plusieurs écrans réunies dans une seule classe ; [kind] choisit l'action exécutée par [invoke].
 */
@Suppress("UNCHECKED_CAST")
class ActionDispatcher : () -> Any? {
    /**
     * Selects the branch of invoke. The two typed constructors fix it at 15 or 27; every other
     * constructor takes it from its last argument.
     */
    val kind: Int
    /**
     * Its type varies by kind: a CoroutineScope, a screen model, a Navigator, a function, a list
     * or a plain data object such as a place or a payment request.
     */
    val owner: Any?
    val primary: Any?
    val field2: Any?
    val field3: Any?
    val field4: Any?

    constructor(primary: PaymentUiState, field2: Function1<*, *>, field3: Function1<*, *>, owner: CoroutineScope, field4: Function1<*, *>) {
        // The static parameter types of this constructor identify the payment option picker, so
        // kind needs no argument here.
        kind = 15
        this.primary = primary
        this.field2 = field2
        this.field3 = field3
        this.owner = owner
        this.field4 = field4
    }

    /**
     * The kind-taking constructors differ only in where their MutableState or String parameters
     * sit. Overload resolution on the static argument types therefore decides which field each
     * argument lands in, so moving a parameter changes what invoke reads.
     */
    constructor(owner: Any?, field3: Any?, primary: MutableState<*>, field2: MutableState<*>, field4: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.field3 = field3
        this.primary = primary
        this.field2 = field2
        this.field4 = field4
    }

    constructor(owner: Any?, field3: Any?, field4: Any?, primary: MutableState<*>, field2: MutableState<*>, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.field3 = field3
        this.field4 = field4
        this.primary = primary
        this.field2 = field2
    }

    constructor(owner: Any?, field2: Any?, field3: Any?, field4: Any?, primary: MutableState<*>, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.field2 = field2
        this.field3 = field3
        this.field4 = field4
        this.primary = primary
    }

    constructor(owner: Any?, primary: Any?, field2: Any?, field3: Any?, field4: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.primary = primary
        this.field2 = field2
        this.field3 = field3
        this.field4 = field4
    }

    /**
     * Kotlin picks this constructor over the all-Any? one whenever the second argument is
     * statically a String. That string then goes into field4, not primary; kind 19, for instance,
     * reads a String from field4.
     */
    constructor(owner: Any?, field4: String?, primary: Any?, field2: Any?, field3: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.field4 = field4
        this.primary = primary
        this.field2 = field2
        this.field3 = field3
    }

    /**
     * Fixed at kind 27. field2 holds the messaging screen model, and field3 and field4 hold the
     * list state and the State handed to the scroll job.
     */
    constructor(field2: MessagingScreenModel, owner: CoroutineScope, primary: MutableState<*>, field3: LazyListState, field4: State<*>) {
        kind = 27
        this.field2 = field2
        this.owner = owner
        this.primary = primary
        this.field3 = field3
        this.field4 = field4
    }

    /**
     * Returns Unit for every kind except 12, whose branch returns the value it computes. Kinds 4,
     * 5, 7 and 24 (Stripe's confirmation and payment-launcher internals, which no caller builds)
     * are dropped and take the else branch.
     */
    override fun invoke(): Any? {
        // Each branch trusts that the fields match its kind, and a mismatch fails with
        // ClassCastException at the first cast. Launched coroutines are not awaited, so invoke
        // returns as soon as the work is scheduled.
        when (kind) {
            // Resets the Boolean flag and sets the status state to SwapDetailRoute. It then passes
            // that same status object into the launched block along with the API client and the
            // String from field4.
            0 -> {
                (primary as MutableState<Boolean>).value = false
                val status = field2 as MutableState<Any?>
                status.value = SwapDetailRoute
                (owner as CoroutineScope).launch(block = ApiClientHolderAlt(field3 as RemoteApi, field4 as String, status, null))
            }
            1 -> {
                val numeroSource = (primary as MutableState<String>).value
                val numeroDest = (field2 as MutableState<String>).value
                // Empty or non-numeric amount text becomes 0: for example "500" gives 500L and
                // "12a" gives 0L. No range check happens here, so 0 is sent on to the service.
                val montant = (field3 as MutableState<String>).value.toLongOrNull() ?: 0L
                val onResult = StateSetterLambda(5, field4 as MutableState<*>)
                val service = owner as EvraLinService
                service.screenModelScope.launch(
                    block = SwapAlertAction(service, numeroSource, numeroDest, montant, null, onResult, null),
                )
            }
            2 -> {
                val cibleType = (primary as MutableState<String>).value
                val raison = (field2 as MutableState<String>).value
                val details = (field3 as MutableState<String>).value
                // A blank or whitespace-only details field is sent as a null commentaire, never as
                // empty text.
                val commentaire = if (details.isBlank()) null else details
                val onResult = StateSetterLambda(10, field4 as MutableState<*>)
                val service = owner as SosService
                service.screenModelScope.launch(
                    block = SosServiceAction(service, cibleType, raison, null, commentaire, onResult, null),
                )
            }
            3 -> {
                val amountState = primary as MutableState<String>
                // Unlike kinds 1 and 6, this amount uses toLong. Text such as "" or "10,5" throws
                // NumberFormatException before anything launches. The amount state itself is also
                // handed to the result setter.
                val montant = amountState.value.toLong()
                val provider = (field2 as MutableState<String>).value
                val phone = (field3 as MutableState<String>).value
                val onResult = ValueStateSetter(field4 as MutableState<Any?>, amountState as MutableState<Any?>, 0)
                val builder = owner as ScreenListBuilder
                builder.screenModelScope.launch(
                    block = ScreenListBuilderAction(builder, montant, provider, phone, onResult, null),
                )
            }
            6 -> {
                val nom = (primary as MutableState<String>).value
                // A missing or invalid amount becomes 0, and the member count defaults to 10: for
                // example, member text "" gives 10 and "4" gives 4.
                val montant = (field2 as MutableState<String>).value.toLongOrNull() ?: 0L
                val frequence = (field3 as MutableState<String>).value
                val membres = (field4 as MutableState<String>).value.toIntOrNull() ?: 10
                val viewModel = owner as ListViewModel
                viewModel.screenModelScope.launch(
                    block = ListViewModelAction(viewModel, nom, montant, frequence, membres, null, null),
                )
            }
            8 -> {
                // Acts only when the point state, the point in owner and the Long in field3 are
                // all non-null. It then clears the screen model's message before setting the
                // Boolean flag; if any of the three is null, nothing changes.
                if ((primary as MutableState<PointGeographique?>).value != null &&
                    (owner as PointGeographique?) != null &&
                    (field3 as Long?) != null
                ) {
                    (field4 as TransportScreenModel).state.update { it.copy(message = null) }
                    (field2 as MutableState<Boolean>).value = true
                }
            }
            9 -> {
                // All three address parts are trimmed before use.
                val rue = (primary as MutableState<String>).value.trim()
                val ville = (field2 as MutableState<String>).value.trim()
                val pays = (field3 as MutableState<String>).value.trim()
                val onResult = StateSetterLambda(17, field4 as MutableState<*>)
                val viewModel = owner as TransferViewModel
                val carte = viewModel.state.value.carte
                // When the view model state has no carte, the action is skipped silently and the
                // result setter is never used.
                if (carte != null) {
                    viewModel.screenModelScope.launch(
                        block = CandidatureEntry(viewModel, carte, rue, ville, pays, onResult, null),
                    )
                }
            }
            10 -> {
                val escrow = (primary as MutableState<Escrow?>).value
                // The nested checks drop the action without feedback if the escrow, its id or the
                // chosen motif is null. The description is trimmed, and an empty list is passed in
                // the list position.
                if (escrow != null) {
                    val id = escrow.id
                    if (id != null) {
                        val motif = (field2 as MutableState<String?>).value
                        if (motif != null) {
                            val description = (field3 as MutableState<String>).value.trim()
                            val onDone = NavigatorAction(field4 as Navigator, 20)
                            val viewModel = owner as EscrowViewModel
                            viewModel.screenModelScope.launch(
                                block = BlocVdsPresenter(viewModel, id, motif, description, emptyList(), onDone, null),
                            )
                        }
                    }
                }
            }
            11 -> {
                (owner as CoroutineScope).launch(
                    block = PageCallbackAction(
                        field2 as FlowRunner,
                        field3 as ExpressDetailCallbacks,
                        field4 as Navigator,
                        primary as MutableState<*>,
                        null,
                    ),
                )
            }
            12 -> {
                // Takes the current value of the four StateFlows at call time. It passes them to
                // the four-argument function in owner in the order primary, field2, field3,
                // field4.
                val value = (primary as StateFlow<*>).value
                val value1 = (field2 as StateFlow<*>).value
                val value2 = (field3 as StateFlow<*>).value
                val value3 = (field4 as StateFlow<*>).value
                return (owner as (Any?, Any?, Any?, Any?) -> Any?).invoke(value, value1, value2, value3)
            }
            13 -> {
                // Amount text that is not numeric makes the whole action do nothing.
                val montant = (primary as MutableState<String>).value.toLongOrNull()
                if (montant != null) {
                    // Only the exact text "deposer" chooses the deposit path.
                    val deposer = (field2 as MutableState<String>).value == "deposer"
                    val viewModel = owner as OffreListViewModel
                    if (deposer) {
                        // openDeposit is called first, and the amount is then stored in field4.
                        // Any other mode instead launches OffreActionDetail with the goal id taken
                        // from field3.
                        viewModel.openDeposit()
                        (field4 as MutableState<Long?>).value = montant
                    } else {
                        val objectifId = (field3 as SavingsGoal).id
                        viewModel.screenModelScope.launch(block = OffreActionDetail(viewModel, objectifId, montant, null))
                    }
                }
            }
            14 -> {
                (owner as CoroutineScope).launch(
                    block = MessageEntryLookup(
                        field3 as LieuRepository,
                        field4 as LieuDetail,
                        primary as MutableState<*>,
                        field2 as MutableState<*>,
                        null,
                    ),
                )
            }
            15 -> {
                val state = primary as PaymentUiState
                val onSelect = field2 as Function1<Any?, Any?>
                // With exactly one option, it is chosen directly and no picker is built. With zero
                // or several options, a composable picker is built and passed to the callback in
                // field3, so an empty option list still produces a picker.
                if (state.options.size == 1) {
                    onSelect.invoke(state.options[0])
                } else {
                    val content = composableLambdaInstance(
                        1919072903,
                        true,
                        OptionPickerContent(state, onSelect, owner as CoroutineScope, field4 as Function1<*, *>),
                    )
                    (field3 as Function1<Any?, Any?>).invoke(content)
                }
            }
            16 -> {
                val prixState = primary as MutableState<String>
                val prix = prixState.value.toLongOrNull()
                val quantiteState = field2 as MutableState<String>
                val quantite = quantiteState.value.toIntOrNull()
                val nomState = field3 as MutableState<String>
                val nomVide = nomState.value.isBlank()
                val erreur = field4 as MutableState<String?>
                // A ticket line is accepted only with a non-blank name, a price that parses to a
                // Long of at least 0, and a quantity that parses to an Int of at least 1. For
                // example, name "VIP", price "0" and quantity "2" add a free line, while quantity
                // "0" sets the error text.
                if (!nomVide && prix != null && prix >= 0L && quantite != null && quantite >= 1) {
                    // The stored name is trimmed, although the blank check above used the raw
                    // text.
                    val nom = nomState.value.trim()
                    (owner as SnapshotStateList<BilletDemande>).add(BilletDemande(nom, prix, quantite))
                    // The inputs and the error are cleared only after a successful add, so the
                    // user's text stays in place when validation fails.
                    nomState.value = ""
                    prixState.value = ""
                    quantiteState.value = ""
                    erreur.value = null
                } else {
                    erreur.value = "Un nom, un prix entier (0 pour gratuit) et une quantit\u00e9 d'au moins 1."
                }
            }
            17 -> {
                val lieu = owner as LieuGuinee
                (primary as MutableState<String>).value = lieu.nom
                (field2 as MutableState<String>).value = ""
                // Copies the chosen place's nom and indice into the form and empties precision.
                // Latitude and longitude are set to null, so coordinates from an earlier place are
                // not kept. The new form then goes to the callback in field3.
                val form = (field4 as ExpressForm).copy(
                    lieu = lieu.nom,
                    indice = lieu.indice,
                    precision = "",
                    latitude = null,
                    longitude = null,
                )
                (field3 as Function1<Any?, Any?>).invoke(form)
            }
            18 -> {
                val montant = (primary as MutableState<String>).value.toLongOrNull()
                // Requires an amount above 0.
                if (montant != null && montant > 0L) {
                    // The duration state may hold any Number and is truncated through Float: for
                    // example, 12.7 gives 12.
                    val duree = (field2 as MutableState<Number>).value.toFloat().toInt()
                    val motif = (field3 as MutableState<String>).value
                    val viewModel = owner as FinanceViewModel
                    val type = field4 as String
                    viewModel.screenModelScope.launch(
                        block = FinanceActionNotice(viewModel, type, montant, duree, motif, null),
                    )
                }
            }
            19 -> {
                val societe = owner as ActiviteSociete
                val client = societe.client
                val organisationId = societe.organisationId
                val nom = field4 as String
                val telephone = primary as String
                val url = "/moi/api/societes/$organisationId/beneficiaires"
                // The body always has nom and telephone. partCapital is added only when it is
                // non-null, and controle only when it is non-blank.
                val body = JSONObject().put("nom", nom).put("telephone", telephone)
                val partCapital = field2 as Double?
                if (partCapital != null) {
                    body.put("partCapital", partCapital)
                }
                val controle = field3 as String?
                if (controle != null && !controle.isBlank()) {
                    body.put("controle", controle)
                }
                // The POST to the organisation's beneficiaires path runs directly inside invoke,
                // not in a coroutine.
                client.request("POST", url, body)
            }
            20 -> {
                (owner as CoroutineScope).launch {
                    ExportParcJob(
                        field3 as ApiHttpClient,
                        primary as MutableState<Boolean>,
                        field2 as MutableState<String?>,
                        field4 as MutableState<String?>,
                    )
                }
            }
            21 -> {
                val value = (primary as MutableState<String?>).value
                val secondState = field2 as MutableState<String?>
                val value1 = secondState.value
                val thirdState = field3 as MutableState<String?>
                val value2 = thirdState.value
                val fourthState = field4 as MutableState<String?>
                val value3 = fourthState.value
                // The callback is built over the second, third and fourth states only. The first
                // value is passed to the five-argument function in owner but is not among the
                // states given to the callback.
                val onDone = ResetFieldsCallback(secondState, thirdState, fourthState, 3)
                (owner as (Any?, Any?, Any?, Any?, Any?) -> Any?).invoke(value, value1, value2, value3, onDone)
            }
            22 -> {
                val categories = listOf("immobilier")
                val index = (primary as MutableState<Number>).value.toInt()
                // The selected index picks an offer type from the list in field3, and an index
                // outside that list throws.
                val typeOffre = (field3 as ArrayList<Pair<*, String?>>)[index].second
                // Each non-null value becomes an "immobilier:key=value" filter, and blank search
                // text is left out. For example, an offer type "location" plus search "villa" give
                // two filters, and the map screen is pushed with the single category "immobilier".
                val offreFilter = if (typeOffre != null) "immobilier:type_offre=$typeOffre" else null
                val typeBien = (field2 as MutableState<String?>).value
                val bienFilter = if (typeBien != null) "immobilier:type_bien=$typeBien" else null
                val texte = (field4 as MutableState<String>).value
                val recherche = if (texte.isBlank()) null else texte
                val filters = listOfNotNull(
                    offreFilter,
                    bienFilter,
                    if (recherche != null) "immobilier:search=$recherche" else null,
                )
                (owner as Navigator).push(CarteModuleScreen(categories, "Biens sur la carte", filters, false, false))
            }
            23 -> {
                val texte = (primary as MutableState<String?>).value
                val index = (field2 as MutableState<Number>).value.toInt()
                // Uses the same index lookup as kind 22, but passes the raw values straight to
                // search, including null or blank search text.
                val typeOffre = (field3 as ArrayList<Pair<*, String?>>)[index].second
                val typeBien = (field4 as MutableState<String?>).value
                (owner as ImmobilierRepository).search(texte, typeOffre, typeBien)
            }
            25 -> {
                val commande = field3 as Commande
                val commandeId = commande.id
                val raisonState = primary as State<String>
                val raison = raisonState.value
                // The reason label must match one of three fixed strings exactly to get its type
                // code. Any other label, even one differing only in accents or spacing, becomes
                // "autre". The label itself is sent as well.
                val type = when (raisonState.value) {
                    "Produit defectueux" -> "defectueux"
                    "Produit endommage lors de la livraison" -> "endommage"
                    "Produit non conforme a la description" -> "non_conforme"
                    else -> "autre"
                }
                val details = (field2 as MutableState<String>).value
                val commentaire = if (!details.isBlank()) details else null
                val onDone = OrderCallback(24, field4 as Navigator, commande)
                val viewModel = owner as MarketplaceViewModel
                // Launches the submission on the view model's scope. The OrderCallback built over
                // the navigator and the order is passed along with it.
                viewModel.screenModelScope.launch(
                    block = MarketplaceCallbackImpl(viewModel, commandeId, raison, type, commentaire, onDone, null),
                )
            }
            26 -> {
                val produitId = (field2 as Produit).id
                val quantite = (field4 as MutableIntState).intValue
                val option = (primary as MutableState<String?>).value
                val viewModel = owner as MarketplaceViewModel
                // Launches the work with the product id, quantity and selected option.
                // PanierScreen is pushed right after, without waiting for the coroutine, so that
                // screen can open before the launched work finishes.
                viewModel.screenModelScope.launch(
                    block = MarketplaceScreenModel(viewModel, produitId, quantite, option, null),
                )
                (field3 as Navigator).push(PanierScreen())
            }
            27 -> {
                val texte = primary as MutableState<String>
                // Blank text does nothing.
                if (!texte.value.isBlank()) {
                    val contenu = texte.value
                    val type = TypeMessage.TEXTE
                    val screenModel = field2 as MessagingScreenModel
                    val canal = screenModel.state.value.selectedCanal
                    // When no channel or channel id is selected, the message is not sent. The
                    // input is still cleared and the scroll job still launched below.
                    if (canal != null) {
                        val id = canal.id
                        if (id != null) {
                            screenModel.screenModelScope.launch(
                                block = MessagingScreenAction(screenModel, id, contenu, type, null),
                            )
                        }
                    }
                    texte.value = ""
                    (owner as CoroutineScope).launch(
                        block = ChatScrollJob(field3 as LazyListState, field4 as State<*>),
                    )
                }
            }
            28 -> {
                val granted = (owner as LocationFetcher).hasPermission()
                val status = field2 as MutableState<LocationStatus>
                // With permission granted, sets the Boolean flag, marks the status EN_COURS and
                // adds 1 to the attempt counter, for example 2 to 3.
                if (granted) {
                    (primary as MutableState<Boolean>).value = true
                    status.value = LocationStatus.EN_COURS
                    val attempts = field4 as MutableIntState
                    attempts.intValue = attempts.intValue + 1
                } else {
                    // Without permission, the status is also set to EN_COURS before both fine and
                    // coarse location permissions are requested through the launcher in field3.
                    status.value = LocationStatus.EN_COURS
                    val permissions = arrayOf(
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION",
                    )
                    (field3 as ActivityResultLauncher<Array<String>>).launch(permissions, null)
                }
            }
            else -> {
                // Any kind not listed above lands here and must carry a DemandePaiement in owner.
                // This branch stores its code, clears field2 and field3, and builds a key of the
                // form "demande-" plus the code plus a suffix from IdGenerator.next().
                val demande = owner as DemandePaiement
                (primary as MutableState<String?>).value = demande.code
                (field2 as MutableState<String>).value = ""
                (field3 as MutableState<Any?>).value = null
                (field4 as MutableState<String>).value = "demande-${demande.code}-${IdGenerator.next()}"
            }
        }
        // Returned by every branch that does not return early.
        return Unit
    }
}
