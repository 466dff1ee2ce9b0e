/*
 * Bundles the click handlers of several screens into one callable object. A constructor stores a
 * case number, an owner and eight slots, and invoke() casts those slots back to the types the
 * chosen case expects. The owner slot holds whatever a case launches work from or reports to, such
 * as a coroutine scope, a screen model, an activity or a callback. Most cases read form state,
 * validate or convert it, and then start a coroutine that hands the values to a submit or fetch
 * function. The slot order set by each constructor must match the casts in its branch, because a
 * mismatch only fails, with a ClassCastException, when the click runs.
 */
package app.actions2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.lifecycleScope
import app.avis.EnvoyerAvisPrestataire
import app.immobilier.remote.ApiHttpClient
import app.math.messageOf as messageErreur
import aide.screens.ScreenListBuilder
import app.paiement.ProfilPaymentAction
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.immobilier.AlerteCriteres
import com.brivaro.app.data.immobilier.Prestataire
import com.brivaro.app.data.pay.PayRepository
import com.brivaro.app.data.repositories.CreerEvenementDemande
import com.brivaro.app.data.repositories.ExpeditionLogistics
import com.brivaro.app.data.swap.SwapRepository
import com.brivaro.app.domain.immobilier.corpsAvisPrestataire
import com.brivaro.app.domain.immobilier.lireMontantSaisi
import com.brivaro.app.domain.swap.MonOffreSwap
import com.brivaro.id.ActiviteInscription
import domain.AideComponents
import domain.AideHelpComposables
import app.presentation.EvenementViewModel
import app.presentation.LogisticsViewModel
import app.presentation.SanteViewModel
import app.presentation.SubmitEvenementDemande
import feature.abonnement.plans.PlansActionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Click actions of several screens; [caseIndex] selects the one that runs.
 */
@Suppress("UNCHECKED_CAST")
class ScreenActions private constructor(
    private val caseIndex: Int,
    private val scopeOwner: Any?,
    private val firstState: Any?,
    private val secondState: Any?,
    private val thirdState: Any?,
    private val fourthState: Any?,
    private val fifthState: Any?,
    private val sixthState: Any?,
    private val seventhState: Any?,
    private val eighthState: Any?,
) : () -> Unit {

    /**
     * Builds case 4. note, commentaire, photoUrlTexte and erreurAvis fill slots one to four, then
     * envoiEnCours, onPublie, api and prestataire fill slots five to eight, which is the order
     * that branch reads them.
     */
    constructor(
        scope: CoroutineScope,
        note: MutableState<*>,
        commentaire: MutableState<*>,
        photoUrlTexte: MutableState<*>,
        erreurAvis: MutableState<*>,
        api: ApiHttpClient,
        prestataire: Prestataire,
        onPublie: () -> Unit,
        envoiEnCours: MutableState<*>,
    ) : this(4, scope, note, commentaire, photoUrlTexte, erreurAvis, envoiEnCours, onPublie, api, prestataire)

    /**
     * Builds case 0: the six states fill the first six slots in parameter order, and the
     * repository and the offer take slots seven and eight.
     */
    constructor(
        scope: CoroutineScope,
        repository: SwapRepository,
        offre: MonOffreSwap,
        enCours: MutableState<*>,
        messageReussite: MutableState<*>,
        offreAConfirmer: MutableState<*>,
        offres: MutableState<*>,
        chargementOffres: MutableState<*>,
        erreurFormulaire: MutableState<*>,
    ) : this(
        0, scope, enCours, messageReussite, offreAConfirmer, offres, chargementOffres, erreurFormulaire,
        repository, offre,
    )

    /**
     * Builds case 5 with the view model as owner; each state keeps its parameter position, so
     * expedition lands in the first slot and noteTexte in the eighth.
     */
    constructor(
        expedition: MutableState<*>,
        viewModel: LogisticsViewModel,
        expediteurNom: MutableState<*>,
        expediteurTelephone: MutableState<*>,
        destinataireNom: MutableState<*>,
        destinataireTelephone: MutableState<*>,
        destinataireVille: MutableState<*>,
        valeurTexte: MutableState<*>,
        noteTexte: MutableState<*>,
    ) : this(
        5, viewModel, expedition, expediteurNom, expediteurTelephone, destinataireNom, destinataireTelephone,
        destinataireVille, valeurTexte, noteTexte,
    )

    /**
     * Takes the case number last and the eight states in slot order, for branches whose slots all
     * hold MutableState values, such as cases 2 and 3 and the default search branch.
     */
    constructor(
        owner: Any?,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        sixthState: MutableState<*>,
        seventhState: MutableState<*>,
        eighthState: MutableState<*>,
        caseIndex: Int,
    ) : this(
        caseIndex, owner, firstState, secondState, thirdState, fourthState, fifthState, sixthState,
        seventhState, eighthState,
    )

    /**
     * In this variant the seventh and eighth slots accept any value, and seventhState comes second
     * in the parameter list, before the six states. It fits branches that keep a non-state object
     * there, such as the list and navigator of case 1 or the payment repository of case 6.
     */
    constructor(
        owner: Any?,
        seventhState: Any?,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        sixthState: MutableState<*>,
        eighthState: Any?,
        caseIndex: Int,
    ) : this(
        caseIndex, owner, firstState, secondState, thirdState, fourthState, fifthState, sixthState,
        seventhState, eighthState,
    )

    /**
     * Any caseIndex outside 0 to 6, negatives included, falls through to the last branch, the
     * search.
     */
    override operator fun invoke() {
        when (caseIndex) {
            0 -> {
                val enCours = firstState as MutableState<Boolean>
                val messageReussite = secondState as MutableState<String?>
                val offreAConfirmer = thirdState as MutableState<Any?>
                val offres = fourthState as MutableState<Any?>
                val chargementOffres = fifthState as MutableState<Any?>
                val erreurFormulaire = sixthState as MutableState<String?>
                val repo = seventhState as SwapRepository
                val offre = eighthState as MonOffreSwap
                (scopeOwner as CoroutineScope).launch {
                    // The busy flag is raised before the removal call and lowered after either
                    // outcome, so it also clears when the removal fails.
                    enCours.value = true
                    val resultat = repo.retirerOffre(offre.id)
                    // The pending confirmation is set to null in both branches, so it is dismissed
                    // whether or not the removal worked.
                    if (resultat is SuccessResult) {
                        messageReussite.value = "Offre retirée."
                        offreAConfirmer.value = null
                        // After a successful removal the whole list is fetched again into the same
                        // states the screen reads, instead of the removed offer being dropped
                        // locally.
                        SwapMesOffresScreen.fetchOffers(repo, offres, chargementOffres, erreurFormulaire)
                    } else {
                        // messageErreur is the import alias of messageOf; it turns the failed
                        // result into the text shown as the form error.
                        erreurFormulaire.value = messageErreur(resultat)
                        offreAConfirmer.value = null
                    }
                    enCours.value = false
                }
                return
            }
            1 -> {
                val titre = (firstState as MutableState<String>).value
                val descriptionTexte = (secondState as MutableState<String>).value
                // A blank description is sent as null, so text made only of spaces counts as
                // absent; dateTexte gets the same treatment below.
                val description = if (descriptionTexte.isBlank()) null else descriptionTexte
                // The amount is passed on as raw text; it is not parsed or checked here.
                val montantTexte = (thirdState as MutableState<String>).value
                val dateTexte = (fourthState as MutableState<String>).value
                val dateSouhaitee = if (dateTexte.isBlank()) null else dateTexte
                val adresseTexte = (fifthState as MutableState<String>).value
                val contactTexte = (sixthState as MutableState<String>).value
                // toList takes a copy, so changes to the selection after the click do not alter
                // the request.
                val categorieEvenementSelectionnee = (seventhState as SnapshotStateList<String>).toList()
                val demande = CreerEvenementDemande(
                    titre = titre,
                    description = description,
                    montantEstimeGourdes = montantTexte,
                    dateSouhaitee = dateSouhaitee,
                    adresseEvenement = adresseTexte,
                    contactEvenement = contactTexte,
                    categorieEvenement = categorieEvenementSelectionnee,
                )
                val navigator = eighthState as Navigator
                val soumission = ScreenListBuilder(navigator, 21)
                val viewModel = scopeOwner as EvenementViewModel
                // The request is fully built before the launch, so the coroutine sends the values
                // as they were at click time, and it runs in the view model's scope, not a screen
                // scope.
                viewModel.screenModelScope.launch {
                    SubmitEvenementDemande(viewModel, demande, soumission)
                }
                return
            }
            2 -> {
                val prenom = firstState as MutableState<String>
                val nom = secondState as MutableState<String>
                val telephone = thirdState as MutableState<String>
                val dateNaissance = fourthState as MutableState<String>
                val genre = fifthState as MutableState<String?>
                val motDePasse = sixthState as MutableState<String>
                val erreur = seventhState as MutableState<String?>
                val envoiEnCours = eighthState as MutableState<Boolean>
                val context = scopeOwner as ActiviteInscription
                // Labels of the required fields that are still empty
                val errors: List<String> = buildList {
                    if (prenom.value.isBlank()) add(context.getString(2131886494))
                    if (nom.value.isBlank()) add(context.getString(2131886493))
                    if (telephone.value.isBlank()) add(context.getString(2131886496))
                    if (dateNaissance.value.isBlank()) add(context.getString(2131886492))
                    if (genre.value == null) add(context.getString(2131886495))
                }
                // Length counts characters as typed, so "abc1234" (7) fails, an empty password
                // fails too, and spaces count toward the 8.
                val motDePasseTropCourt = motDePasse.value.length < 8

                // Example: a blank prenom and a null genre give two labels joined by ", " and
                // inserted into the formatted resource string. The password rule is only reported
                // once no field is missing.
                if (errors.isNotEmpty())
                    erreur.value = context.getString(2131886490, errors.joinToString(", "))
                else if (motDePasseTropCourt) erreur.value =
                    "Choisissez un mot de passe d’au moins 8 caractères : c’est votre seul moyen de revenir si vous changez de téléphone."
                else {
                    // The error is cleared and the busy flag set before the launch; surErreur is
                    // the callback that lowers the flag again and shows the given message.
                    erreur.value = null
                    envoiEnCours.value = true
                    val telephoneSaisi = telephone.value
                    val surErreur = { message: String? ->
                        envoiEnCours.value = false
                        erreur.value = message
                    }
                    // Names and phone are trimmed in the body, while dateNaissance and motDePasse
                    // go as typed. genre!! cannot throw here, because a null genre was already
                    // caught as a missing field.
                    val corps = JSONObject()
                        .put("prenom", prenom.value.trim())
                        .put("nom", nom.value.trim())
                        .put("telephone", telephoneSaisi.trim())
                        .put("dateNaissance", dateNaissance.value)
                        .put("genre", genre.value!!)
                        .put("motDePasse", motDePasse.value)
                    // lifecycleScope ties the request to the activity's lifecycle, and the phone
                    // is also passed untrimmed as a separate argument next to the body.
                    context.lifecycleScope.launch {
                        context.ApiClient2(corps, telephoneSaisi, surErreur)
                    }
                }
                return
            }
            3 -> {
                val min = lireMontantSaisi((firstState as MutableState<String>).value)
                val max = lireMontantSaisi((secondState as MutableState<String>).value)
                val message = thirdState as MutableState<String?>
                // Equal bounds pass, and the range is only compared when both fields parse. For
                // example, 5000 and 3000 show the message, while 3000 and 5000, or an empty
                // maximum, go on to publish.
                if (min != null && max != null && min > max) {
                    message.value = "Le prix maximum doit être supérieur au prix minimum."
                } else {
                    message.value = null
                    val quartier = (fourthState as MutableState<String>).value
                    val typeBien = (fifthState as MutableState<String?>).value
                    val section = (sixthState as MutableState<String?>).value
                    val zone = (seventhState as MutableState<String?>).value
                    val charges = eighthState as MutableState<String>
                    val onPublier = scopeOwner as (String, AlerteCriteres) -> Unit
                    // The entered minimum is passed as minLoyer and the maximum as
                    // maxLoyerExclusif. An unparsed charges field gives a null maxCharges.
                    onPublier(
                        quartier,
                        AlerteCriteres(
                            typeBien = typeBien,
                            section = section,
                            zone = zone,
                            minLoyer = min?.toDouble(),
                            maxLoyerExclusif = max?.toDouble(),
                            maxCharges = lireMontantSaisi(charges.value)?.toDouble(),
                        ),
                    )
                }
                return
            }
            4 -> {
                val note = firstState as MutableState<Int?>
                val commentaire = secondState as MutableState<String>
                val photoUrlTexte = thirdState as MutableState<String>
                val erreurAvis = fourthState as MutableState<String?>
                // corpsAvisPrestataire yields a Result. A failure puts its exception message in
                // erreurAvis with no network call, and only a success casts the remaining slots
                // and launches the send.
                corpsAvisPrestataire(note.value, commentaire.value, photoUrlTexte.value).fold(
                    onSuccess = { corps ->
                        val onPublie = sixthState as () -> Unit
                        val envoiEnCours = fifthState as MutableState<Any?>
                        val api = seventhState as ApiHttpClient
                        val prestataire = eighthState as Prestataire
                        (scopeOwner as CoroutineScope).launch {
                            EnvoyerAvisPrestataire(api, prestataire, corps, onPublie, envoiEnCours, erreurAvis)
                        }
                    },
                    onFailure = { exception -> erreurAvis.value = exception.message },
                )
                return
            }
            5 -> {
                val expedition = (firstState as MutableState<ExpeditionLogistics?>).value
                // With no expedition loaded, the click does nothing.
                if (expedition != null) {
                    val expeditionId = expedition.id
                    val expediteurNom = (secondState as MutableState<String>).value
                    val expediteurTelephone = (thirdState as MutableState<String>).value
                    // The sender city comes from the loaded expedition, not from a form field.
                    val expediteurVille = expedition.villeDepart
                    val destinataireNom = (fourthState as MutableState<String>).value
                    val destinataireTelephone = (fifthState as MutableState<String>).value
                    val destinataireVille = (sixthState as MutableState<String>).value
                    val valeur = (seventhState as MutableState<String>).value.toDoubleOrNull() ?: 0.0
                    val noteTexte = (eighthState as MutableState<String>).value
                    // A blank note is sent as null.
                    val note = if (!noteTexte.isBlank()) noteTexte else null
                    val viewModel = scopeOwner as LogisticsViewModel
                    viewModel.screenModelScope.launch {
                        AideComponents(
                            viewModel,
                            expeditionId,
                            expediteurNom,
                            expediteurTelephone,
                            expediteurVille,
                            destinataireNom,
                            destinataireTelephone,
                            destinataireVille,
                            valeur,
                            note,
                        )
                    }
                }
                return
            }
            6 -> {
                // Slot seven holds the repository, so the states passed along are slots one to six
                // and then eight, in that order.
                val payRepo = seventhState as PayRepository
                (scopeOwner as CoroutineScope).launch {
                    ProfilPaymentAction(
                        payRepo,
                        firstState as MutableState<Any?>,
                        secondState as MutableState<Any?>,
                        thirdState as MutableState<Any?>,
                        fourthState as MutableState<Any?>,
                        fifthState as MutableState<Any?>,
                        sixthState as MutableState<Any?>,
                        eighthState as MutableState<Any?>,
                    )
                }
                return
            }
            else -> {
                val nom = (firstState as MutableState<String>).value
                val categorie = (secondState as MutableState<String?>).value
                // A null category falls back to "generaliste".
                val categorieSelectionnee = categorie ?: "generaliste"
                // Price text that is not a whole number becomes 0: "1500" gives 1500, while
                // "1500.5" or "" gives 0.
                val prixMaxGourdes = (thirdState as MutableState<String>).value.toIntOrNull() ?: 0
                // The set of specialities becomes a list in the set's iteration order.
                val specialitesSelectionnees = (fourthState as MutableState<Set<String>>).value.toList()
                val posteTexte = (fifthState as MutableState<String>).value
                // Blank post and city fields are sent as null, the same way as the description in
                // case 1.
                val depuisPosteId = if (posteTexte.isBlank()) null else posteTexte
                val villeTexte = (sixthState as MutableState<String>).value
                val depuisVille = if (villeTexte.isBlank()) null else villeTexte
                val rechercherPar = (seventhState as MutableState<String>).value
                val proximiteState = eighthState as MutableState<Any?>
                // The proximity state is not passed to the search directly; it goes inside the
                // handler built here, which is handed over as the last argument.
                val service = PlansActionHandler(3, proximiteState)
                val viewModel = scopeOwner as SanteViewModel
                // The search runs in the health view model's own scope, with all inputs read and
                // converted before the launch.
                viewModel.screenModelScope.launch {
                    AideHelpComposables(
                        viewModel,
                        nom,
                        categorieSelectionnee,
                        prixMaxGourdes,
                        specialitesSelectionnees,
                        depuisPosteId,
                        depuisVille,
                        rechercherPar,
                        service
                    )
                }
                return
            }
        }
    }
}
