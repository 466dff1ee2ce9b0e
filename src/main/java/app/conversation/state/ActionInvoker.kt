/*
 * Bundles many different no-argument actions into one function object: the primary constructor
 * stores up to seven captured values in fixed slots plus a kind number, and invoke switches on
 * that number, casts the slots back to the types that branch expects and runs it. The secondary
 * constructors take named, typed parameters and reorder them into the slot layout their branch
 * reads, so what a slot holds depends entirely on kind. Several branches update Compose
 * MutableState values and launch a coroutine on a supplied scope, returning Unit. Kinds 1 and 8
 * return a resolved ViewModel, and kind 2 returns whatever its callback returns. A slot holding
 * the wrong type for its kind fails with ClassCastException only when invoke runs, not at
 * construction.
 */
package app.conversation.state

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.abonnement.AbonnementCoroutine
import com.brivaro.app.feature.abonnement.NouvelAbonnementViewModel as AbonnementScreenModel
import app.activation.ActivationCoroutine
import app.activation.ActivationRequest
import app.activation.data.ActivationRepository
import app.aide.AideSecret
import app.assistant.Request2
import app.evenements.creer.ActivationNavigationAction
import feature.home.DispatchFunction
import app.feature.offline.AppScreen
import app.feature.offline.OfflineComponents
import feature.abonnement.plans.PlansActionHandler
import feature.sante.screens.SanteMedecinDetailScreen
import app.finance.FinanceCoroutine
import finance.FinanceViewModel
import location.Address as Position
import app.chat.MessagingClient
import app.profil.action.PaymentCode
import app.paiement.PaymentCoroutine
import app.profil.action.PaymentStatusEffect
import app.presentation.SanteViewModel
import app.network.JsonCodec
import app.util.AmountParser
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.core.offline.EtatOperation
import com.brivaro.app.core.offline.OfflineOperationQueue
import com.brivaro.app.core.offline.OperationEnFile
import com.brivaro.app.data.argent.ArgentDependencies
import com.brivaro.app.data.argent.CorpsReglementHorsLigne
import com.brivaro.app.data.argent.OfflineWallet
import com.brivaro.app.data.finance.FinanceOptions
import com.brivaro.app.data.immobilier.CorpsSignalementIncident
import com.brivaro.app.data.pay.DemandePaiement
import com.brivaro.app.data.pay.PayRepository
import com.brivaro.app.data.repositories.MedecinSante
import com.brivaro.app.domain.abonnement.FrequenceAbonnement
import com.brivaro.app.domain.horsligne.DemandeHorsLigne
import com.brivaro.app.domain.horsligne.PresentationHorsLigne
import com.brivaro.app.domain.horsligne.ReserveLocale
import com.brivaro.app.domain.horsligne.signerPaiement
import com.brivaro.id.ActivitePlis
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.viewmodel.resolveViewModel
import org.koin.viewmodel.toExtras

/**
 * Actions sans argument regroupées dans une seule classe ; [kind] désigne celle à exécuter
 * et les valeurs capturées sont rangées dans capture1 à capture7.
 */
@Suppress("UNCHECKED_CAST")
class ActionInvoker(
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val capture4: Any?,
    val capture5: Any?,
    val capture6: Any?,
    val capture7: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Builds a kind 1 invoker. Key is stored in slot 5 and extrasProducer in slot 3, the order in
     * which the kind 1 branch reads them, so the slots do not follow the parameter order.
     */
    constructor(
        viewModelClass: KClass<*>,
        storeProducer: () -> Any?,
        key: String?,
        extrasProducer: () -> Any?,
        qualifier: Qualifier?,
        scope: Scope,
        parameters: (() -> Any?)?,
    ) : this(viewModelClass, storeProducer, extrasProducer, qualifier, key, scope, parameters, 1)

    /**
     * Builds a kind 0 invoker. ScreenTitle goes to slot 6 and navigator to slot 7, swapped
     * relative to the parameter list, to match the casts in the kind 0 branch.
     */
    constructor(
        coroutineScope: CoroutineScope,
        loadingState: MutableState<Boolean>,
        errorState: MutableState<String?>,
        messagingRepository: MessagingClient,
        conversationId: String,
        navigator: Navigator,
        screenTitle: String,
    ) : this(coroutineScope, loadingState, errorState, messagingRepository, conversationId, screenTitle, navigator, 0)

    /**
     * Builds a kind 3 invoker. The montant, curseur and motif states fill slots 2 to 4, type moves
     * to slot 5, and nomActifState moves to slot 6, where kind 3 reads the raw currency label.
     */
    constructor(
        viewModel: FinanceViewModel,
        type: String,
        montantState: MutableState<String>,
        curseurState: MutableState<Float>,
        motifState: MutableState<String>,
        nomActifState: MutableState<String>,
        navigator: Navigator,
    ) : this(viewModel, montantState, curseurState, motifState, type, nomActifState, navigator, 3)

    /**
     * Builds a kind 4 invoker. The repository is moved to slot 4, after the loading and error
     * states in slots 2 and 3, and the three result states fill slots 5 to 7, as the kind 4 branch
     * expects.
     */
    constructor(
        activity: ActivitePlis,
        repository: ActivationRepository,
        loadingState: MutableState<Boolean>,
        errorState: MutableState<String?>,
        reponseState: MutableState<Any?>,
        infoState: MutableState<Any?>,
        termineState: MutableState<Any?>,
    ) : this(activity, loadingState, errorState, repository, reponseState, infoState, termineState, 4)

    /**
     * Generic layout for branches that take three plain values and four states: target, service
     * and argument fill slots 1, 4 and 5, the states fill slots 2, 3, 6 and 7, and kind is passed
     * through unchanged. Because parameters four to seven are typed MutableState, a call with
     * states in those positions resolves to this more specific constructor rather than to the
     * primary one, which would store them in a different order.
     */
    constructor(
        target: Any?,
        service: Any?,
        argument: Any?,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        kind: Int,
    ) : this(target, firstState, secondState, service, argument, thirdState, fourthState, kind)

    /**
     * Dispatches on kind. No branch checks slot types beforehand, so each cast below assumes the
     * instance was built with the layout that matches its kind.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Loading is set and the previous error cleared synchronously, before the launch, so
            // the UI reflects the request at once; loadConversation resets loading once the fetch
            // has finished.
            0 -> {
                val loadingState = capture2 as MutableState<Boolean>
                loadingState.value = true
                val errorState = capture3 as MutableState<String?>
                errorState.value = null
                val navigator = capture7 as Navigator
                val screenTitle = capture6 as String
                val repository = capture4 as MessagingClient
                val conversationId = capture5 as String
                (capture1 as CoroutineScope).launch {
                    loadConversation(repository, conversationId, navigator, screenTitle, errorState, loadingState)
                }
                Unit
            }
            // Resolves a ViewModel through Koin. The store and extras producers are invoked only
            // here, so they see the state at the moment the action runs, and the resolved instance
            // is what invoke returns.
            1 -> @OptIn(KoinInternalApi::class) resolveViewModel(
                capture1 as KClass<ViewModel>,
                (capture2 as () -> ViewModelStore).invoke(),
                capture5 as String?,
                (capture3 as () -> CreationExtras).invoke(),
                capture4 as Qualifier?,
                capture6 as Scope,
                capture7 as (() -> ParametersHolder)?
            )
            // Reads the secret and the current value of each flow at invocation time and passes
            // the six values positionally to the callback in slot 1, returning its result; each
            // flow is sampled once, not collected.
            2 -> {
                val secret = (capture2 as AideSecret).secret.invoke()
                (capture1 as (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?).invoke(
                    secret,
                    (capture3 as StateFlow<*>).value,
                    (capture4 as MutableStateFlow<*>).value,
                    (capture5 as StateFlow<*>).value,
                    (capture6 as StateFlow<*>).value,
                    (capture7 as StateFlow<*>).value
                )
            }
            3 -> {
                // A montant that is not a whole Long, such as "12,5" or an empty string, makes
                // toLongOrNull return null, and the branch then does nothing and sets no error.
                val price = (capture2 as MutableState<String>).value.toLongOrNull()
                if (price != null) {
                    // The slider value is truncated toward zero, so 3.9 becomes 3.
                    val quantity = (capture3 as MutableState<Number>).value.toFloat().toInt()
                    val motif = (capture4 as MutableState<String>).value
                    // Always the first configured asset category; first() throws if that list is
                    // empty.
                    val category = FinanceOptions.assetCategories.first()

                    val rawCurrency = (capture6 as MutableState<String>).value
                    // An empty or whitespace-only name falls back to the label "Actif".
                    val currency = if (rawCurrency.isBlank()) "Actif" else rawCurrency

                    val navAction = ActivationNavigationAction(capture7 as Navigator, 8)
                    val viewModel = capture1 as FinanceViewModel
                    val type = capture5 as String
                    // The coroutine runs in the ViewModel's screenModelScope, so it is tied to
                    // that model's lifetime rather than to the caller's.
                    viewModel.screenModelScope.launch(
                        block = FinanceCoroutine(
                            viewModel,
                            type,
                            price,
                            quantity,
                            motif,
                            category,
                            currency,
                            null,
                            null,
                            navAction,
                            null
                        )
                    )
                }
                Unit
            }
            4 -> {
                val activity = capture1 as ActivitePlis
                val request = ActivationRequest(activity, capture4 as ActivationRepository, null)
                val loadingState = capture2 as MutableState<Boolean>
                // Loading is raised and the old error cleared before the launch; the coroutine
                // receives both states together with the three result states from slots 5 to 7.
                loadingState.value = true
                val errorState = capture3 as MutableState<String?>
                errorState.value = null
                // lifecycleScope cancels the request when the activity is destroyed.
                activity.lifecycleScope.launch(
                    block = ActivationCoroutine(
                        request,
                        loadingState,
                        capture5 as MutableState<Any?>,
                        activity,
                        capture6 as MutableState<Any?>,
                        errorState,
                        capture7 as MutableState<Any?>,
                        null
                    )
                )
                Unit
            }
            5 -> {
                val reserveState = capture2 as MutableState<ReserveLocale?>
                val currentReserve = reserveState.value
                // The payment is derived from the current reserve and the current wall-clock time.
                // It is null when there is no reserve or when paiementPour returns null, and
                // either case ends in the message that the reserve does not cover the amount.
                val paymentToSign = currentReserve?.paiementPour(capture1 as DemandeHorsLigne, System.currentTimeMillis())
                val errorState = capture3 as MutableState<String?>
                val screenState = capture6 as MutableState<AppScreen>

                if (currentReserve != null && paymentToSign != null) {
                    val wallet = capture4 as OfflineWallet
                    val operationQueue = capture5 as OfflineOperationQueue
                    var presentationResult: PresentationHorsLigne? = null
                    // A null signature means signing failed; nothing is written then, so the
                    // stored reserve stays unchanged.
                    val signatureHardkey = signerPaiement(paymentToSign, DispatchFunction(3))
                    if (signatureHardkey != null) {
                        val reserveApres = currentReserve.apres(paymentToSign)
                        val jsonNourrir = ArgentDependencies.dependency.encodeToString(ReserveLocale.serializer(), reserveApres)

                        // The reserve after this payment must be written to reserve.json first. If
                        // that write returns false, no operation is queued and no presentation is
                        // produced.
                        if (wallet.storage.write("reserve.json", jsonNourrir)) {
                            // The settlement operation is built from the reserve certificate, the
                            // signature, the reserve's settlement deadline and the current time,
                            // with a key that starts with hl- followed by two fields of the
                            // payment.
                            val fileOperation = OperationEnFile(
                                "hl-${paymentToSign.r}-${paymentToSign.s}",
                                "/api/v1/pay/hors-ligne/reglements",
                                OfflineComponents.json.encodeToString(
                                    CorpsReglementHorsLigne.serializer(),
                                    CorpsReglementHorsLigne(currentReserve.certificat, signatureHardkey)
                                ),
                                "Paiement hors ligne · ${Request2.formatThousands(paymentToSign.m)} GNF",
                                currentReserve.reglementJusquAuMs,
                                System.currentTimeMillis()
                            )
                            // Le règlement n'est mis en file que s'il est valide et pas encore enregistré.
                            if (OfflineOperationQueue.OFFLINE_ENDPOINTS.contains(fileOperation.chemin) &&
                                OfflineOperationQueue.ID_PATTERN.matches(fileOperation.cle) &&
                                fileOperation.valableJusquAuMs > operationQueue.clock()
                            ) {
                                // A key K is stored as K.op.json in the queue's storage.
                                val fileName = fileOperation.cle + ".op.json"
                                val storage = operationQueue.storage
                                // The read-before-write check skips a key that already has a file,
                                // so the same payment is never queued twice; the stored copy has
                                // its state set to EN_FILE.
                                if (storage.read(fileName) == null && storage.write(
                                        fileName,
                                        JsonCodec.json.encodeToString(
                                            OperationEnFile.serializer(),
                                            fileOperation.copy(etat = EtatOperation.EN_FILE)
                                        )
                                    )
                                ) {
                                    // The whole list is reloaded from storage and published to
                                    // pendingOperations, so observers see the new entry along with
                                    // the earlier ones.
                                    val operations = operationQueue.loadOperations()
                                    operationQueue.pendingOperations.value = operations
                                }
                            }
                            // The presentation is set as soon as the reserve file is written,
                            // whether or not the operation passed the queue checks above.
                            presentationResult = PresentationHorsLigne(currentReserve.certificat, signatureHardkey)
                        }
                    }

                    // Null here means either signing or the reserve write failed.
                    if (presentationResult == null) {
                        errorState.value = "Ce téléphone n'a pas pu signer le paiement : rien n'a été dépensé."
                        screenState.value = AppScreen.ACCUEIL
                    } else {
                        // The displayed reserve is read again from the wallet rather than taken
                        // from reserveApres, then the presentation is exposed and the screen
                        // switches to PRESENTER.
                        reserveState.value = wallet.reserveCourante()
                        (capture7 as MutableState<PresentationHorsLigne?>).value = presentationResult
                        screenState.value = AppScreen.PRESENTER
                    }
                } else {
                    errorState.value = "Votre réserve ne couvre pas ce montant, ou elle a expiré."
                    screenState.value = AppScreen.ACCUEIL
                }
                Unit
            }
            6 -> {
                val leaseId = (capture2 as MutableState<String?>).value
                val category = (capture3 as MutableState<String?>).value
                val descriptionState = capture4 as MutableState<String>

                // Checks run in this order and only the first failure is reported: housing, then
                // incident type, then description length.
                val formError = when {
                    leaseId == null -> "Choisissez le logement concerné."
                    category == null -> "Choisissez la nature de l'incident."
                    // Length is measured after trimming, so "fuite" surrounded by spaces passes
                    // with 5 characters, while "four" fails.
                    descriptionState.value.trim().length < 5 ->
                        "Décrivez le problème en quelques mots."
                    else -> null
                }

                val errorState = capture5 as MutableState<String?>
                // Assigning formError also clears any earlier message when the form is valid.
                errorState.value = formError
                if (errorState.value == null && leaseId != null && category != null) {
                    // Detail is trimmed and sent as null when nothing is left.
                    val detail = (capture6 as MutableState<String>).value.trim().takeIf { it.isNotEmpty() }
                    val description = descriptionState.value.trim()

                    // A missing channel defaults to "moyen", and the lease id and request body are
                    // then handed to the callback in slot 1.
                    val channel = (capture7 as MutableState<String?>).value ?: "moyen"
                    val incident = CorpsSignalementIncident(category, detail, description, channel)

                    (capture1 as (String, CorpsSignalementIncident) -> Any?).invoke(leaseId, incident)
                }
                Unit
            }
            7 -> {
                // Nothing happens without a position, because its latitude and longitude are sent
                // with the subscription.
                val position = capture1 as Position?
                if (position != null) {
                    val nom = (capture2 as MutableState<String>).value
                    val frequence = (capture3 as MutableState<FrequenceAbonnement>).value
                    val adresse = (capture6 as MutableState<String>).value
                    val estActif = (capture7 as MutableState<Boolean>).value
                    val screenModel = capture4 as AbonnementScreenModel
                    val etat = screenModel.etat.value
                    // Skipped while a send is in progress, when the article list is empty or when
                    // the address is blank; none of these cases shows an error.
                    if (!etat.envoi && etat.articles.isNotEmpty() && !adresse.isBlank()) {
                        var jour = capture5 as Int?
                        if (jour != null) {
                            val bornesJour = frequence.bornesJour
                            // A chosen day is kept only when the frequency defines bornesJour and
                            // the day lies within it; for example, with bornesJour of 1..7, day 9
                            // is sent as null.
                            if (bornesJour == null || jour !in bornesJour) {
                                jour = null
                            }
                        }
                        // The etat snapshot read above is passed in, so the coroutine works with
                        // the articles as they were when the action ran.
                        screenModel.screenModelScope.launch(
                            block = AbonnementCoroutine(
                                screenModel,
                                nom,
                                frequence,
                                jour,
                                etat,
                                adresse,
                                position.latitude,
                                position.longitude,
                                estActif,
                                null
                            )
                        )
                    }
                }
                Unit
            }
            // Same as kind 1 but for a fragment. The owner is produced at call time and its store
            // is used. A bundle from the optional producer becomes extras for that owner, or
            // CreationExtras.Empty when there is none. The Koin scope comes from the fragment, and
            // here slots 4 to 6 hold the class, key and qualifier.
            8 -> (capture1 as () -> ViewModelStoreOwner).invoke().let { owner ->
                @OptIn(KoinInternalApi::class) resolveViewModel(
                    capture4 as KClass<ViewModel>,
                    owner.viewModelStore,
                    capture5 as String?,
                    (capture2 as (() -> Bundle?)?)?.invoke()?.toExtras(owner) ?: CreationExtras.Empty,
                    capture6 as Qualifier?,
                    (capture3 as Fragment).getKoinScope(),
                    capture7 as (() -> ParametersHolder)?
                )
            }
            9 -> {
                // Launches the payment request on the scope in slot 1 with the repository, the
                // request and the four states; the branch itself changes no state.
                val demande = capture5 as DemandePaiement
                val k1 = PaymentCoroutine(
                    capture4 as PayRepository,
                    demande,
                    capture2 as MutableState<Any?>,
                    capture3 as MutableState<Any?>,
                    capture6 as MutableState<Any?>,
                    capture7 as MutableState<Any?>,
                    null
                )
                (capture1 as CoroutineScope).launch(block = k1)
                Unit
            }
            10 -> {
                // When AmountParser.parse returns null, the error is reported and nothing is
                // launched. On success, the error is not cleared here but handed to the effect
                // along with the two other states.
                val montant = AmountParser.parse((capture2 as MutableState<String>).value)
                val errorState = capture3 as MutableState<String?>
                if (montant == null) {
                    errorState.value = "Montant invalide : un nombre entier, sans virgule."
                } else {
                    val effect = PaymentStatusEffect(
                        capture4 as PayRepository,
                        capture5 as PaymentCode,
                        montant,
                        capture6 as MutableState<Any?>,
                        capture7 as MutableState<Any?>,
                        errorState,
                        null
                    )
                    (capture1 as CoroutineScope).launch(block = effect)
                }
                Unit
            }
            else -> {
                // Handles every kind not matched above. A doctor with a positive consultation fee
                // only raises the flag in slot 2. A fee of zero or less requests the consultation
                // directly, with the channel defaulting to "chat" and the care choice possibly
                // null.
                val doctor = capture1 as MedecinSante
                if (doctor.tarifConsultation > 0L) {
                    (capture2 as MutableState<Boolean>).value = true
                } else {
                    val medecinId = (capture5 as SanteMedecinDetailScreen).medecinId
                    val canal = (capture3 as MutableState<String?>).value ?: "chat"
                    val soin = (capture6 as MutableState<String?>).value
                    val handler = PlansActionHandler(4, capture7 as MutableState<Any?>)
                    (capture4 as SanteViewModel).demanderConsultation(medecinId, canal, soin, null, handler)
                }
                Unit
            }
        }
    }
}
