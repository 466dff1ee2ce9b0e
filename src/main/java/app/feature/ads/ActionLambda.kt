/*
 * Builds the no-argument callbacks that screens attach to buttons, one overload per form or
 * action. Most overloads first copy the current text of Compose MutableState fields into locals.
 * They then either launch a suspend helper in a given CoroutineScope or the view model's
 * screenModelScope, or write a result straight into state. Some overloads also reset fields or
 * close a menu or dialog after doing so.
 */
package app.feature.ads

import androidx.compose.runtime.MutableState
import app.ads.api.AdsApiClient
import app.feature.immobilier.SimulationCreditLoader
import app.feature.immobilier.SimulationScreenModel
import app.immobilier.screens.DocumentUploadCoroutine
import app.presentation.MarketplaceScaffoldContent
import app.presentation.MissionsViewModel
import app.presentation.SanteViewModel
import app.presentation.SendNotificationCoroutine
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.immobilier.CorpsSimulationCredit
import com.brivaro.app.data.pay.PayRepository
import com.brivaro.app.data.repositories.EnvoyerDiasporaDemande
import com.brivaro.app.domain.immobilier.lireDecimalSaisi
import com.brivaro.app.domain.immobilier.lireMontantSaisi
import com.brivaro.app.domain.swap.OffreEspeces
import com.brivaro.id.ActivitePlis
import diaspora.pays
import face.FaceService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import payment.PayForm
import payment.SubmitPayForm
import swap.ExecuteSwapOffer
import swap.SwapScreenModel
import swap.SwapSubmitContinuation
import trip.TripSearchModel

/**
 * Closes the menu before launching, so it hides at once instead of waiting for the ads call to
 * finish.
 */
fun ActionLambda(
    coroutineScope: CoroutineScope,
    menuOuvert: MutableState<Boolean>,
    onTermine: () -> Unit,
    messageErreur: MutableState<String?>,
    repository: AdsApiClient,
    idAnnonce: String
): () -> Unit = {
    menuOuvert.value = false
    coroutineScope.launch {
        ExecuterActionAnnonce(repository, idAnnonce, onTermine, messageErreur)
    }
}

/**
 * Amount, id and secret are read when tapped, so later edits do not change the request. A blank
 * or non-numeric amount launches nothing.
 */
fun ActionLambda(
    viewModel: SwapScreenModel,
    offre: OffreEspeces,
    montantSaisi: MutableState<String>,
    secretSaisi: MutableState<String>,
    navigator: Navigator,
    onPropositionPushee: MutableState<String?>
): () -> Unit = lambda@{
    val id = offre.id
    val montant = montantSaisi.value.toLongOrNull() ?: return@lambda
    val secret = secretSaisi.value
    viewModel.screenModelScope.launch {
        // When ExecuteSwapOffer reports a message, it is stored for the previous screen and this
        // screen is popped.
        ExecuteSwapOffer(
            viewModel = viewModel,
            idOffre = id,
            montant = montant,
            secret = secret,
            onMessage = { message ->
                onPropositionPushee.value = message
                navigator.pop()
            },
        )
    }
}

/**
 * Both currency ids must parse as Long or nothing is launched. An unparsable fiat
 * amount is sent as 0.0.
 */
fun ActionLambda(
    viewModel: SwapScreenModel,
    deviseVendue: MutableState<String>,
    deviseAchetee: MutableState<String>,
    serieFiat: MutableState<String>,
    villePreferee: MutableState<String>,
    onPropositionPushee: MutableState<String?>
): () -> Unit = lambda@{
    val idDeviseVendue = deviseVendue.value.toLongOrNull() ?: return@lambda
    val idDeviseAchetee = deviseAchetee.value.toLongOrNull() ?: return@lambda
    val montantFiat = serieFiat.value.toDoubleOrNull() ?: 0.0
    // A blank city is sent as null rather than as an empty string.
    val ville = villePreferee.value
        .takeIf { it.isNotBlank() }
    viewModel.screenModelScope.launch {
        SwapSubmitContinuation(
            viewModel = viewModel,
            deviseVendue = idDeviseVendue,
            deviseAchetee = idDeviseAchetee,
            montantFiatVendue = montantFiat,
            ville = ville,
            quartier = null,
            codePromoSwap = null,
            onMessage = { message -> onPropositionPushee.value = message },
        )
    }
}

/**
 * Launches nothing: it only builds a diaspora request and stores it in demandeDevise. An
 * unparsable amount becomes 0.
 */
fun ActionLambda(
    deviseEtrangere: MutableState<String>,
    indicatifPays: MutableState<String>,
    codePays: MutableState<String>,
    montantDiaspora: MutableState<String>,
    ville: MutableState<String>,
    demandeDevise: MutableState<EnvoyerDiasporaDemande?>
): () -> Unit = {
    val deviseSaisie = deviseEtrangere.value
    val indicatif = codePays.let { indicatifPays.value }
    val code = codePays.value
    val montant = montantDiaspora.value.toLongOrNull() ?: 0L
    // Currency used for the amount, derived from the selected country code
    val devise = when (pays.firstOrNull { it.first == codePays.value }?.first) {
        "BE", "DE", "ES", "FR" -> "EUR"
        "CA" -> "CAD"
        "CI", "ML", "SN" -> "XOF"
        "UK" -> "GBP"
        "US" -> "USD"
        "CM" -> "XAF"
        "CN" -> "CNY"
        else -> "EUR"
    }
    demandeDevise.value = EnvoyerDiasporaDemande(
        deviseSaisie,
        indicatif,
        code,
        montant,
        devise,
        ville.value,
    )
}

/**
 * Reads each StateFlow's current value at call time instead of collecting it, so the result is a
 * one-off snapshot of the five values.
 */
fun <T1, T2, T3, T4, T5, R> ActionLambda(
    transform: (T1, T2, T3, T4, T5) -> R,
    latitude: StateFlow<T1>,
    longitude: StateFlow<T2>,
    pays: StateFlow<T3>,
    ville: StateFlow<T4>,
    commune: StateFlow<T5>
): () -> R = {
    transform(latitude.value, longitude.value, pays.value, ville.value, commune.value)
}

/**
 * Closes the form and clears the ready file and the summary, then hands the emptied summary holder
 * to chargerContenuProvision to reload it.
 */
fun ActionLambda(
    formulaireOuvert: MutableState<Boolean>,
    fichierPret: MutableState<String?>,
    texteResume: MutableState<String?>,
    idPlis: ActivitePlis,
    paysSelectionne: MutableState<String?>,
    fournisseur: MutableState<String?>
): () -> Unit = {
    formulaireOuvert.value = false

    fichierPret.value = null
    texteResume.value = null

    chargerContenuProvision(idPlis, paysSelectionne, texteResume, fournisseur)
}

/**
 * Passes the five fields in declaration order, so onValider's parameters must follow the same
 * order.
 */
fun ActionLambda(
    onValider: (String, String, String, String, String) -> Unit,
    premiereSaisie: MutableState<String>,
    deuxiemeSaisie: MutableState<String>,
    troisiemeSaisie: MutableState<String>,
    quatriemeSaisie: MutableState<String>,
    cinquiemeSaisie: MutableState<String>
): () -> Unit = {
    onValider(
        premiereSaisie.value,
        deuxiemeSaisie.value,
        troisiemeSaisie.value,
        quatriemeSaisie.value,
        cinquiemeSaisie.value,
    )
}

/**
 * Checks the inputs in order and reports only the first failure; a simulation is launched only
 * when all checks pass. An unparsable deposit counts as 0.
 */
fun ActionLambda(
    viewModel: SimulationScreenModel,
    prixBien: MutableState<String>,
    apport: MutableState<String>,
    tauxAnnuel: MutableState<String>,
    dureeMois: MutableState<String>,
    fraisAnnexes: MutableState<String>
): () -> Unit = {
    val prix = lireMontantSaisi(prixBien.value)
    val montantApport = lireMontantSaisi(apport.value) ?: 0L
    val taux = lireDecimalSaisi(tauxAnnuel.value)
    val duree = dureeMois.value.toIntOrNull()
    when {
        // This check must come first, because the next branch compares against prix, which is
        // known to be non-null only from here on.
        prix == null ->
            viewModel.signalerErreur("Indiquez le prix du bien.")

        // A deposit equal to the price is rejected too: price 200000 with deposit 200000 stops
        // here.
        montantApport >= prix ->
            viewModel.signalerErreur("L'apport doit être inférieur au prix du bien.")

        // Both bounds are inclusive, so 0 and 100 pass and 100.5 fails.
        taux == null || taux < 0.0 || taux > 100.0 ->
            viewModel.signalerErreur("Le taux annuel doit être compris entre 0 et 100 %.")

        // The range is inclusive: 600 months passes, 601 or an unparsable entry fails.
        duree == null || duree !in 1..600 ->
            viewModel.signalerErreur("La durée doit être comprise entre 1 et 600 mois.")

        else -> {
            // Arguments go in positional order price, rate, duration, deposit, fees, which differs
            // from the order of the inputs; extra fees are parsed only here and default to 0.
            val credit = CorpsSimulationCredit(
                prix,
                taux,
                duree,
                montantApport,
                lireMontantSaisi(fraisAnnexes.value) ?: 0L,
            )
            // The loader is passed as a block to viewModel.lancer instead of being run directly.
            viewModel.lancer {
                SimulationCreditLoader(viewModel, credit)
            }
        }
    }
}

/**
 * Clears results and error in the search state, then empties every input field; nothing is
 * launched.
 */
fun ActionLambda(
    viewModel: TripSearchModel,
    villeDepart: MutableState<String>,
    villeArrivee: MutableState<String>,
    dateDepart: MutableState<String>,
    heureDepart: MutableState<String>,
    nombrePlaces: MutableState<String>
): () -> Unit = {
    viewModel.etat.update { it.copy(resultats = null, erreur = null) }
    villeDepart.value = ""
    villeArrivee.value = ""
    dateDepart.value = ""
    heureDepart.value = ""
    nombrePlaces.value = ""
}

/**
 * The form is submitted in the coroutine; the in-progress flag, the error holder and the navigator
 * are handed over for SubmitPayForm to update.
 */
fun ActionLambda(
    coroutineScope: CoroutineScope,
    payRepository: PayRepository,
    payForm: PayForm,
    enCours: MutableState<Boolean>,
    erreur: MutableState<String?>,
    navigator: Navigator
): () -> Unit = {
    coroutineScope.launch {
        SubmitPayForm(payRepository, payForm, enCours, erreur, navigator)
    }
}

/**
 * The inputs are copied before the launch, because the fields are cleared right after it and the
 * coroutine may run later. The type field is not reset.
 */
fun ActionLambda(
    viewModel: SanteViewModel,
    type: MutableState<String>,
    titre: MutableState<String>,
    contenu: MutableState<String>,
    lien: MutableState<String>,
    dialogueOuvert: MutableState<Boolean>
): () -> Unit = {
    val typeSaisi = type.value
    val titreSaisi = titre.value
    val contenuSaisi = contenu.value
    val lienSaisi = lien.value.takeIf { it.isNotBlank() }
    viewModel.screenModelScope.launch {
        SendNotificationCoroutine(viewModel, typeSaisi, titreSaisi, contenuSaisi, lienSaisi)
    }

    titre.value = ""

    contenu.value = ""

    lien.value = ""

    dialogueOuvert.value = false
}

/**
 * Blank optional texts and an unparsable ad id become null; the last two arguments are always
 * null.
 */
fun ActionLambda(
    viewModel: MissionsViewModel,
    nomProfessionnel: MutableState<String>,
    inlineRetrieverSuggestion: MutableState<String>,
    page: MutableState<String>,
    message: MutableState<String>,
    idAnnonceCiblee: MutableState<String>
): () -> Unit = {
    val nom = nomProfessionnel.value
    val suggestion = inlineRetrieverSuggestion.value.takeIf { it.isNotBlank() }
    val pageSaisie = page.value.takeIf { it.isNotBlank() }
    val messageSaisi = message.value.takeIf { it.isNotBlank() }
    val idAnnonce = idAnnonceCiblee.value
        .toLongOrNull()
    viewModel.screenModelScope.launch {
        MarketplaceScaffoldContent(
            viewModel,
            nom,
            suggestion,
            pageSaisie,
            messageSaisi,
            idAnnonce,
            null,
            null,
        )
    }
}

/**
 * Starts the upload in the given scope; the progress flag and information message are handed to
 * DocumentUploadCoroutine to update.
 */
fun ActionLambda(
    coroutineScope: CoroutineScope,
    faceService: FaceService,
    onResultat: (String, String, String, String) -> Unit,
    delete: (String?) -> Unit,
    etatAction: MutableState<Boolean>,
    messageInformation: MutableState<String?>
): () -> Unit = {
    coroutineScope.launch {
        DocumentUploadCoroutine(faceService, onResultat, delete, etatAction, messageInformation)
    }
}
