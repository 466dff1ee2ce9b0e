/*
 * Turns one captured kind code and four untyped slots (owner, first, second, third) into a
 * no-argument click handler that many screens share. The public constructors only reorder their
 * arguments into those slots, and invoke casts each slot back to the type its branch expects, so
 * the kind and the argument types must match or invoke throws ClassCastException. Most branches
 * read Compose state, clear or reset some of it, and then launch a view-model or repository call
 * in that owner's coroutine scope, so invoke returns before the launched work finishes. Kind 11
 * returns its owner's result; every other kind returns Unit.
 */
package evralin.screens

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import app.auth.flow.AuthViewModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.core.offline.OfflineOperationQueue
import com.brivaro.app.data.atis.TacheSimulationAtis
import com.brivaro.app.data.carte.LieuDetail
import com.brivaro.app.data.carte.CarteRepository as LieuRepository
import com.brivaro.app.data.finance.FinanceOptions
import com.brivaro.app.data.dortalin.ProprietesParcelle
import com.brivaro.app.data.immobilier.CandidatureRecue
import com.brivaro.app.data.immobilier.ConstatEtatLieux
import com.brivaro.app.data.immobilier.DocumentBien
import com.brivaro.app.data.immobilier.MediaImmobilier
import com.brivaro.app.data.immobilier.Prestataire
import com.brivaro.app.domain.telsatia.Telsatia
import com.brivaro.id.ActiviteControle
import com.brivaro.id.ActivitePlis
import app.actions.ComposeLambda
import app.actions.StateHolder
import controle.ActionStep
import app.transfer.ExpressForm
import finance.FinanceViewModel
import immobilier.AutoDebitFrequency
import app.feature.immobilier.CandidaturesParams
import app.feature.immobilier.CandidaturesState
import app.feature.immobilier.DossierBienViewModel
import app.feature.immobilier.EtatLieuxModel
import immobilier.FinanceSections
import app.feature.immobilier.IncidentItem
import app.feature.immobilier.IncidentScreenModel
import app.feature.immobilier.IncidentsUiState
import immobilier.LinkUiState
import app.immobilier.screens.CandidaturesRecuesScreen
import app.immobilier.screens.DecisionEnAttente
import app.immobilier.screens.DossierBienScreen
import app.immobilier.screens.EtatsDesLieuxScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.dortalin.screens.IdValue
import app.dortalin.screens.LotissementScreen
import app.maps.CarteRepository
import maps.FetchLieuLambda
import marketplace.MarketplaceViewModel
import marketui.MarketRoute
import marketui.ProduitSelection
import navigation.NavigationState
import navigation.NavigationTarget
import offline.OfflineFlushLambda
import app.galrarel.screen.DossierRepository
import app.feature.ads.ComposeContentLambda
import app.fenvanor.ErrorReporter
import app.fenvanor.reportError
import evenements.navigation.RideTrackingScreen
import app.presentation.DiasporaViewModel
import app.presentation.LogisticsViewModel
import app.presentation.EvraLinService
import app.atis.FlowRunner
import simulationui.JobStep
import app.ads.api.AdRepository
import swap.SwapScreenModel
import app.actions2.StateResetAction
import app.actions2.StateUpdateLambda
import app.actions2.SwapDetailScreen
import app.form.PhoneDialer
import app.telsatia.state.ListViewModel
import app.telsatia.list.NavigatorLambda
import tontineui.TelsatiaSelection
import app.transport.screen.TransportScreenModel
import app.transport.screen.loadRide
import kotlinx.coroutines.flow.StateFlow

/**
 * Click handler shared by several screens; [kind] selects which action runs
 * with the captured values.
 */
class ScreenActionLambda private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : () -> Any? {

    /**
     * Fixes kind 6 and stores shown as first, screen as second and navigator as third, which is
     * the slot order branch 6 reads.
     */
    constructor(
        owner: TransportScreenModel,
        screen: RideTrackingScreen,
        shown: MutableState<*>,
        navigator: Navigator,
    ) : this(6, owner, shown, screen, navigator)

    /**
     * Fixes kind 8: the action goes into the owner slot, and code, latitude and longitude fill
     * first, second and third in that order.
     */
    constructor(
        code: MutableState<*>,
        action: (String, String, String) -> Unit,
        latitude: MutableState<*>,
        longitude: MutableState<*>,
    ) : this(8, action, code, latitude, longitude)

    /**
     * Kotlin picks the most specific overload for the static argument types. When the third and
     * fourth arguments are MutableState, this one wins over the next two and stores the second
     * argument in the third slot. A caller must know which overload applies, because the same
     * argument list lands in different slots depending on it.
     */
    constructor(owner: Any?, third: Any?, first: MutableState<*>, second: MutableState<*>, kind: Int) :
        this(kind, owner, first, second, third)

    /**
     * Chosen when only the fourth argument is typed MutableState; it goes into the first slot, and
     * the second and third arguments keep their own slots.
     */
    constructor(owner: Any?, second: Any?, third: Any?, first: MutableState<*>, kind: Int) :
        this(kind, owner, first, second, third)

    /**
     * Stores the arguments in slot order unchanged; used when none of them is typed MutableState.
     */
    constructor(owner: Any?, first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, owner, first, second, third)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val numeroSource = (first as MutableState<String>).value
                val numeroDest = (second as MutableState<String>).value
                // A blank or non-numeric amount such as "12a" is sent as 0.
                val montant = (third as MutableState<String>).value.toLongOrNull() ?: 0L
                val vm = owner as EvraLinService
                vm.screenModelScope.launch {
                    vm.transfer(numeroSource, numeroDest, montant)
                }
            }
            1 -> {
                (first as MutableState<String?>).value = null
                // Nothing is reported if the field is empty or not a whole number. The first state
                // is cleared on the line above either way.
                val id = (second as MutableState<String>).value.toLongOrNull() ?: return Unit
                val vm = owner as ErrorReporter
                val holder = third as StateHolder
                val callback = ComposeLambda(6, vm, holder)
                vm.screenModelScope.launch {
                    vm.reportError(id, callback)
                }
            }
            2 -> {
                // Same precondition: nothing is launched unless the address field holds a whole
                // number.
                val addressId = (first as MutableState<String>).value.toLongOrNull() ?: return Unit
                // An amount that does not parse, for example "abc", is sent as 0.0, while a bad
                // address stops the branch one line above.
                val montant = (second as MutableState<String>).value.toDoubleOrNull() ?: 0.0
                // The third slot's state is wrapped as the onSuccess callback handed to
                // requestReorder, so the model decides when it runs.
                val popToRoot = StateUpdateLambda(2, third as MutableState<*>)
                val vm = owner as SwapScreenModel
                vm.screenModelScope.launch {
                    vm.requestReorder(addressId, montant, onSuccess = popToRoot)
                }
            }
            3 -> {
                val swapId = (third as SwapDetailScreen).id
                // Only the reason is trimmed: "  broken  " becomes "broken". The swap id comes
                // from the screen object in the third slot.
                val reason = (first as MutableState<String>).value.trim().toString()
                val popToRoot = StateUpdateLambda(6, second as MutableState<*>)
                val vm = owner as SwapScreenModel
                vm.screenModelScope.launch {
                    vm.requestReturn(swapId, reason, onSuccess = popToRoot)
                }
            }
            4 -> {
                // The phone number is trimmed, but the code and the new PIN are sent exactly as
                // typed.
                val telephone = (first as MutableState<String>).value.trim().toString()
                val code = (second as MutableState<String>).value
                val nouveauPin = (third as MutableState<String>).value
                val vm = owner as AuthViewModel
                vm.screenModelScope.launch {
                    vm.changePin(telephone, code, nouveauPin)
                }
            }
            5 -> {
                // A null telsatia sends a contribution of 0.
                val montant = (owner as Telsatia?)?.montantCotisation ?: 0L
                val telsatiaId = (third as TelsatiaSelection).telsatiaId
                val pin = (first as MutableState<String>).value
                // In this kind the roles are swapped: the owner slot holds the telsatia and the
                // second slot holds the view model.
                val vm = second as ListViewModel
                vm.screenModelScope.launch {
                    vm.joinTelsatia(telsatiaId, montant, pin)
                }
            }
            6 -> {
                (first as MutableState<Boolean>).value = false
                // The first state is set to false before loading starts, and the navigator is
                // wrapped as the onGone callback given to loadRide.
                val courseId = (second as RideTrackingScreen).courseId
                val backToHome = NavigatorLambda(third as Navigator, 10)
                val vm = owner as TransportScreenModel
                vm.screenModelScope.launch {
                    vm.loadRide(courseId, onGone = backToHome)
                }
            }
            7 -> {
                (first as MutableState<String>).value = ""
                (second as MutableState<String>).value = ""
                (third as MutableState<String?>).value = null
                // Clears three form fields and then the repository's selection, all synchronously
                // with no coroutine. Afterwards selectedLieu is null even if clearSelection set
                // something.
                val repo = owner as CarteRepository
                repo.clearSelection(emptyList())
                repo.selectedLieu.value = null
            }
            8 -> {
                val code = (first as MutableState<String?>).value
                // Nothing happens while the code is null. Otherwise the action receives latitude,
                // longitude and code in that order, which differs from the slot order.
                if (code != null) {
                    val latitude = (second as MutableState<String>).value
                    val longitude = (third as MutableState<String>).value
                    (owner as (Any?, Any?, Any?) -> Any?).invoke(latitude, longitude, code)
                }
            }
            9 -> {
                val nomState = first as MutableState<String>
                val nom = nomState.value
                val telephoneState = second as MutableState<String>
                val telephone = telephoneState.value
                val vm = owner as DiasporaViewModel
                // The name and phone were read into locals before launch, so resetting the fields
                // just below does not change what is registered. The country code and last
                // argument are fixed.
                vm.screenModelScope.launch {
                    vm.registerDiasporan(nom, telephone, "GN", null)
                }
                (third as MutableState<Boolean>).value = false
                nomState.value = ""
                // The dialog state is closed and the name is cleared; the phone field goes back to
                // its fixed starting value rather than being emptied.
                telephoneState.value = "+224"
            }
            10 -> {
                val code = (second as JobStep).label
                val tacheId = (third as TacheSimulationAtis).id
                val reponseState = first as MutableState<String>
                // The response is captured before the field is cleared, so the launched submit
                // still sends what the user typed.
                val reponse = reponseState.value
                val vm = owner as FlowRunner
                vm.screenModelScope.launch {
                    vm.submitJobAction(code, tacheId, reponse)
                }
                reponseState.value = ""
            }
            11 -> {
                // Each StateFlow is read once at click time, and later emissions are not observed.
                // This is the only branch whose return value is not Unit.
                val firstValue = (first as StateFlow<*>).value
                val secondValue = (second as StateFlow<*>).value
                val thirdValue = (third as StateFlow<*>).value
                return (owner as (Any?, Any?, Any?) -> Any?).invoke(firstValue, secondValue, thirdValue)
            }
            12 -> {
                val vm = owner as AdRepository
                val etablissementId = first as String
                // The log call runs on the repository's own scope and is not awaited, so the
                // callback below is invoked with the place right away.
                vm.scope.launch { vm.logAction(etablissementId, "itineraire") }
                (second as (LieuDetail) -> Unit).invoke(third as LieuDetail)
            }
            13 -> {
                val vm = owner as AdRepository
                val etablissementId = second as String
                vm.scope.launch { vm.logAction(etablissementId, "appel") }
                // A missing phone number is dialed as an empty string. The error state gets a
                // message only when dialing reports failure, and a successful dial clears any
                // earlier message.
                val success = PhoneDialer.dialNumber((third as LieuDetail).phone.orEmpty())
                val state = first as MutableState<String?>
                state.value = if (!success) "Aucune application de t\u00e9l\u00e9phonie" else null
            }
            14 -> {
                val lieu = third as LieuDetail
                val state = first as MutableState<*>
                val repo = second as LieuRepository
                (owner as CoroutineScope).launch(block = FetchLieuLambda(repo, lieu, state))
            }
            15 -> {
                val pickupAddress = owner as String
                (first as MutableState<String>).value = pickupAddress
                (second as (ExpressForm) -> Unit).invoke((third as ExpressForm).copy(lieu = pickupAddress))
            }
            16 -> {
                val prix = (first as MutableState<String>).value.toLongOrNull()
                // Nothing runs unless the price parses and is positive, so "", "0" and "-5" are
                // ignored.
                if (prix != null && prix > 0L) {
                    // The day count goes through Float to Int, truncating toward zero; for
                    // example, 12.7 becomes 12.
                    val days = (second as MutableState<Number>).value.toFloat().toInt()
                    val categorie = FinanceOptions.purchaseCategories.first() as String
                    val vm = owner as FinanceViewModel
                    val type = third as String
                    vm.screenModelScope.launch {
                        vm.simulate(type, prix, days)
                    }
                }
            }
            17 -> {
                val parcelleId = (owner as ProprietesParcelle).id
                (first as DossierRepository).select(parcelleId)
                val projetId = (third as LotissementScreen).projetId
                (second as Navigator).push(IdValue(projetId, parcelleId))
            }
            18 -> {
                // The comment is trimmed, so whitespace-only input counts as empty in the checks
                // below. The text and checkbox value are stored on the activity before any check
                // runs.
                val text = (first as EditText).text.toString().trim().toString()
                val activity = owner as ActiviteControle
                activity.commentText = text
                activity.checkboxChecked = (second as CheckBox).isChecked
                val textView = third as TextView
                // Checks run in a fixed order, and only the first failing one shows its message:
                // step index 0, then an empty comment, then an unchecked box. Visibility 0 is
                // View.VISIBLE.
                if (activity.stepIndex == 0) {
                    textView.text = activity.getString(2131886358)
                    textView.visibility = 0
                } else if (activity.commentText.isEmpty()) {
                    textView.text = activity.getString(2131886357)
                    textView.visibility = 0
                } else if (!activity.checkboxChecked) {
                    textView.text = activity.getString(2131886351)
                    textView.visibility = 0
                } else {
                    // Only when all checks pass does the screen advance: the old views are
                    // removed, the step, headings and waiting view are shown, and then the
                    // submission starts on the activity's lifecycle scope.
                    val step = ActionStep.TYPE
                    activity.prepareNextStep()
                    activity.contenu.removeAllViews()
                    activity.showStep(step)
                    activity.showHeading(activity.getString(2131886685))
                    activity.showSubheading(activity.getString(2131886684))
                    activity.attente.visibility = 0
                    activity.lifecycleScope.launch {
                        activity.submitControle()
                    }
                }
            }
            19 -> {
                ComposeContentLambda.launchLoad(
                    owner as ActivitePlis,
                    first as MutableState<Boolean>,
                    second as MutableState<Any?>,
                    third as MutableState<Any?>,
                )
            }
            20 -> {
                val queue = third as OfflineOperationQueue
                val isOnline = first as MutableState<*>
                val pendingCount = second as MutableState<*>
                (owner as CoroutineScope).launch(block = OfflineFlushLambda(queue, isOnline, pendingCount))
            }
            21 -> {
                (first as MutableState<CandidatureRecue?>).value = null
                val bienId = (second as CandidaturesRecuesScreen).bienId
                val decision = third as DecisionEnAttente
                val candidature = decision.candidature
                val vm = owner as CandidaturesParams
                val statut = decision.statut
                if ((vm.state.value as CandidaturesState).pendingRequest == null) {
                    vm.screenModelScope.launch {
                        vm.updateStatut(candidature.id, statut, bienId)
                    }
                }
            }
            22 -> {
                (first as MutableState<MediaImmobilier?>).value = null
                val bienId = (second as DossierBienScreen).bienId
                val mediaId = (third as MediaImmobilier).id
                val vm = owner as DossierBienViewModel
                // The media id reaches the model only through the onDeleted callback, while
                // documentId is passed as null and isMedia marks the item as media.
                vm.runAction(bienId, isMedia = true, documentId = null, onDeleted = AutoDebitFrequency(vm, bienId, mediaId))
            }
            23 -> {
                (first as MutableState<DocumentBien?>).value = null
                val bienId = (second as DossierBienScreen).bienId
                val docId = (third as DocumentBien).id
                val vm = owner as DossierBienViewModel
                // Same call with isMedia false, and the document id travels inside the onDeleted
                // callback.
                vm.runAction(bienId, isMedia = false, documentId = null, onDeleted = FinanceSections(vm, docId))
            }
            24 -> {
                val step = (first as MutableState<String>).value
                val secondState = second as MutableState<*>
                // Both states must hold a non-null String here, or the cast throws. The reset
                // action built from the same two states is passed as the fourth argument, so the
                // owner can clear them.
                val s1 = secondState.value as String
                val thirdState = third as MutableState<*>
                val s2 = thirdState.value as String
                val reset = StateResetAction(secondState, thirdState, 13)
                (owner as (Any?, Any?, Any?, Any?) -> Any?).invoke(step, s1, s2, reset)
            }
            25 -> {
                (first as MutableState<ConstatEtatLieux?>).value = null
                val bailId = (second as EtatsDesLieuxScreen).bailId
                val constatId = (third as ConstatEtatLieux).id
                val vm = owner as EtatLieuxModel
                vm.loadConstat(bailId, LinkUiState(vm, constatId))
            }
            26 -> {
                (first as MutableState<Prestataire?>).value = null
                val item = second as IncidentItem
                val vm = owner as IncidentScreenModel
                val prestataire = third as Prestataire
                // The prestataire dialog is always cleared, but the assignment is skipped while
                // the incident state reports loading.
                if ((vm.state.value as IncidentsUiState).isLoading.not()) {
                    vm.assigner(item, prestataire.id)
                }
            }
            27 -> {
                val nom = (first as MutableState<String>).value
                val telephone = (second as MutableState<String>).value
                val ville = (third as MutableState<String>).value
                val vm = owner as LogisticsViewModel
                vm.screenModelScope.launch {
                    // The three fields are sent exactly as typed, with no trimming or validation,
                    // and they are not cleared afterwards.
                    vm.registerAsAgent(nom, telephone, ville)
                }
            }
            28 -> {
                val state = (third as State<NavigationState>).value
                // Pops when the back stack allows it; otherwise it navigates to the market route,
                // so the button never leaves the user with nowhere to go.
                if (state.canPop) {
                    (owner as Navigator).pop()
                } else {
                    val route = (second as MarketRoute).route
                    (first as NavigationTarget).navigateTo(route)
                }
            }
            else -> {
                // Catches every kind not listed above, including negative values and values above
                // 28. The quantity is read from the int state at click time.
                val productId = (second as ProduitSelection).produitId
                val qty = (third as MutableIntState).intValue
                val notes = (first as MutableState<String>).value
                val vm = owner as MarketplaceViewModel
                vm.screenModelScope.launch {
                    vm.placerPrecommande(productId, qty, notes)
                }
            }
        }
        return Unit
    }
}
