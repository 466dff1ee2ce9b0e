/*
 * Runs a single no-argument action chosen by an integer kind, so one class can serve as the
 * callback for many screens and view models. Each call casts the stored receiver to the type its
 * kind expects. It then calls one method on it, rewrites its state flow with update, or launches a
 * coroutine in the receiver's lifecycle or screen-model scope. Several branches first check the
 * current state, such as busy flags, read status or the gesture of the loaded file, and do nothing
 * when the check fails. The receiver and kind are fixed at construction, so an instance repeats
 * the same action each time it runs.
 */
package app.ui.screens

import androidx.lifecycle.lifecycleScope

import cafe.adriel.voyager.core.model.screenModelScope

import com.brivaro.app.core.di.StateReducer
import com.brivaro.app.domain.immobilier.EtapePublication
import com.brivaro.app.domain.immobilier.GesteDossierVente
import com.brivaro.app.domain.immobilier.MOTIFS_LITIGE_SEJOUR
import com.brivaro.app.domain.immobilier.SaisieEtapes
import com.brivaro.app.domain.immobilier.SaisieRefusee
import com.brivaro.app.domain.immobilier.corpsPublication
import com.brivaro.app.domain.immobilier.erreursClient
import com.brivaro.app.domain.immobilier.etapeDuChamp
import com.brivaro.app.domain.immobilier.gesteDuDossier
import com.brivaro.app.domain.immobilier.premiereEtapeFautive
import com.brivaro.app.domain.immobilier.raisonBlocage
import com.brivaro.app.domain.immobilier.raisonBlocageClient
import com.brivaro.id.ActivitePrincipale
import com.brivaro.id.ActiviteSection
import com.brivaro.id.ActiviteSignature
import com.brivaro.id.ActiviteSociete

import app.feature.immobilier.BienScreenModel
import app.feature.immobilier.DossierVenteViewModel as DossierBienViewModel
import app.feature.immobilier.DossierVenteStateHolder
import app.feature.immobilier.DossiersViewModel
import app.feature.immobilier.EtapeLocalisationState
import app.feature.immobilier.EtatLecture
import app.feature.immobilier.FicheBienScreenModel
import app.feature.immobilier.RelanceViewModel
import app.feature.immobilier.SejoursViewModel
import com.brivaro.app.data.immobilier.CorpsOuvertureLitige as SaisieLitige

import app.handlers.ResultHandler
import app.assistant.ValueUpdater as StringSetter
import ecrans.SignatureEnChargement as SignatureEnAttente
import noyau.ChargementSignature
import noyau.ReponseSignature

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import kotlinx.serialization.json.JsonObject

/** Référence de fonction : [kind] choisit l'action exécutée sur [receiver]. */
class ActionReference(private val receiver: Any, private val kind: Int) : () -> Unit {
    /**
     * Any kind without its own branch, including negatives, values above 28 and 7–11 (payment-library
     * internals, left out: README), falls to the last branch and cancels through DossierVenteStateHolder. A receiver of the wrong type throws
     * ClassCastException.
     */
    override fun invoke() {
        when (kind) {
            0 -> (receiver as ActivitePrincipale).demarrer()
            // Kinds 1 and 2 both close the main activity; only the number that selects them
            // differs.
            1 -> (receiver as ActivitePrincipale).fermer()
            2 -> (receiver as ActivitePrincipale).fermer()
            3 -> (receiver as ActiviteSection).loadSection()
            4 -> {
                val viewModel = receiver as ActiviteSignature
                // The screen is put back into its waiting state and the old error is cleared
                // before loading starts, so a retry does not show the earlier failure beside the
                // spinner.
                viewModel.stateEtape.value = SignatureEnAttente
                viewModel.errorState.value = null
                viewModel.lifecycleScope.launch(block = ChargementSignature(viewModel, null))
            }
            5 -> {
                val viewModel = receiver as ActiviteSignature
                // The busy check, plus loading set before launching, keeps repeated taps
                // from sending the signature more than once.
                if (!viewModel.enCours()) {
                    viewModel.loading.value = true
                    viewModel.errorState.value = null
                    viewModel.lifecycleScope.launch(block = ReponseSignature(viewModel, true, null))
                }
            }
            6 -> (receiver as ActiviteSociete).valider()
            12 -> {
                val screenModel = receiver as BienScreenModel
                // One snapshot of the state is read, so the id, read status and stay all come from
                // the same value.
                val etat = screenModel.state.value
                val bienId = etat.bienId
                // Saving goes ahead only once the listing has been read and is not yet published;
                // otherwise the tap is ignored.
                if (bienId != null && etat.etat == EtatLecture.LUE && !etat.publie) {
                    val sejour = etat.sejour
                    // Aucun séjour configuré : il s'agit d'une création.
                    val nouveauSejour = sejour == null
                    // The stay, the snapshot and the creation flag are passed together; a null
                    // stay reaches sauvegarderSejour with nouveauSejour set to true.
                    screenModel.screenModelScope.launch {
                        screenModel.sauvegarderSejour(sejour, etat, bienId, nouveauSejour)
                    }
                }
            }
            13 -> {
                val screenModel = receiver as RelanceViewModel
                val state = screenModel.state
                // Surrounding spaces are dropped, so a number made only of spaces counts as empty
                // and gives the field error instead of a send.
                val tel = state.value.telephoneConjoint.trim().toString()
                if (tel.isEmpty()) {
                    state.update { it.copy(erreurChamp = "Indiquez le numéro de téléphone de votre conjoint.") }
                } else {
                    // A failure runs the callback bound to this view model with kind 12, and
                    // StateReducer(7) is passed as the pending state.
                    screenModel.sendRelance(
                        block = { screenModel.relancerConjoint(tel) },
                        onFailure = BoundCallback(screenModel, 12),
                        pending = StateReducer(7),
                    )
                }
            }
            14 -> {
                val viewModel = receiver as DossierBienViewModel
                val source = viewModel.source
                if (source != null) {
                    viewModel.chargerDossier(source)
                }
            }
            15 -> {
                val viewModel = receiver as DossierBienViewModel
                val dossier = viewModel.state.value.dossier
                // The gesture is derived from the loaded file; with no file, or with a gesture
                // other than sharing identity, nothing runs.
                val geste = if (dossier != null) gesteDuDossier(dossier) else null
                val identite = geste as? GesteDossierVente.PartagerIdentite
                if (identite != null) {
                    viewModel.executerGeste({ viewModel.partagerIdentite(identite) }, null, ResultHandler(15))
                }
            }
            16 -> {
                val viewModel = receiver as DossierBienViewModel
                val dossier = viewModel.state.value.dossier
                if (dossier != null) {
                    val signer = gesteDuDossier(dossier) as? GesteDossierVente.Signer
                    // Signing needs both a Signer gesture and its relever flag; if either is
                    // missing, the tap does nothing.
                    if (signer != null && signer.relever) {
                        viewModel.executerGeste({ viewModel.signer(dossier) }, ResultHandler(13), ResultHandler(14))
                    }
                }
            }
            // Kinds 17, 18 and 19 all go through sendRelance, each with its own pending reducer
            // (5, 4 and 6); refreshing passes no success handler.
            17 -> {
                val viewModel = receiver as RelanceViewModel
                viewModel.sendRelance(
                    block = { viewModel.confirmerDossier() },
                    onSuccess = ResultHandler(11),
                    pending = StateReducer(5),
                )
            }
            18 -> {
                val viewModel = receiver as RelanceViewModel
                viewModel.sendRelance(
                    block = { viewModel.actualiserDossier() },
                    pending = StateReducer(4),
                )
            }
            19 -> {
                val viewModel = receiver as RelanceViewModel
                viewModel.sendRelance(
                    block = { viewModel.retirerDossier() },
                    onSuccess = ResultHandler(12),
                    pending = StateReducer(6),
                )
            }
            20 -> {
                val state = (receiver as FicheBienScreenModel).state
                // Taking the suggestion also clears it, so a second tap finds null and leaves the
                // state unchanged. If saisie is null it stays null, but the suggestion is still
                // dropped and the message set.
                state.update { etat ->
                    val suggestion = etat.descriptionSuggeree
                    if (suggestion != null) {
                        etat.copy(
                            saisie = etat.saisie?.copy(description = suggestion),
                            descriptionSuggeree = null,
                            message = "Texte repris dans la description : relisez-le, puis enregistrez.",
                        )
                    } else {
                        etat
                    }
                }
            }
            21 -> (receiver as EtapeLocalisationState).etapePrecedente()
            22 -> {
                val etapeLocalisation = receiver as EtapeLocalisationState
                val state = etapeLocalisation.state
                val reponse = state.value
                // While a publication is in progress this does nothing, so a second tap cannot
                // publish twice.
                if (!reponse.enCours) {
                    val modele = reponse.modele
                    // With no model the user goes back to the TYPE step. The message names the
                    // missing choice: the property type when typeBien is null, otherwise the
                    // offer.
                    if (modele == null) {
                        state.update {
                            it.copy(
                                message = if (reponse.typeBien == null) "Choisissez le type de bien." else "Choisissez l'offre.",
                                etape = EtapePublication.TYPE,
                            )
                        }
                    } else {
                        // For a client listing, an incomplete client blocks publishing. Its errors
                        // are merged over the existing ones, with the client's entry winning on a
                        // shared key, and return leaves invoke before any body is built.
                        if (reponse.estPourUnClient()) {
                            val client = reponse.client
                            if (!client.complet) {
                                state.update {
                                    it.copy(
                                        erreurs = it.erreurs + erreursClient(client),
                                        afficherErreurs = true,
                                        message = raisonBlocageClient(client),
                                        etape = EtapePublication.TYPE,
                                    )
                                }
                                return
                            }
                        }
                        // corpsPublication returns a Result: on success, publier is launched with
                        // the JSON body; on failure, the error is written back into the state.
                        val resultat = corpsPublication(modele, reponse.communs, reponse.champs)
                        val erreur = resultat.exceptionOrNull()
                        if (erreur == null) {
                            val corps: JsonObject = resultat.getOrThrow()
                            etapeLocalisation.screenModelScope.launch { etapeLocalisation.publier(reponse, corps) }
                        } else {
                            // Only a SaisieRefusee carries per-field errors, and for it the step
                            // moves to the one premiereEtapeFautive gives for the faulty keys. Any
                            // other failure keeps the existing errors and step and only replaces
                            // the message.
                            val erreursSaisie = (erreur as? SaisieRefusee)?.erreurs
                            state.update {
                                it.copy(
                                    erreurs = erreursSaisie ?: it.erreurs,
                                    afficherErreurs = true,
                                    message = erreur.message,
                                    etape = erreursSaisie?.let { champs -> premiereEtapeFautive(champs.keys) } ?: it.etape,
                                )
                            }
                        }
                    }
                }
            }
            23 -> {
                val state = (receiver as EtapeLocalisationState).state
                state.update { etat ->
                    var suivant = etat
                    // On the last step the state is returned unchanged.
                    if (!etat.etape.derniere) {
                        // Client data is checked only when the listing is for a client; otherwise
                        // null is passed.
                        val client = if (etat.estPourUnClient()) etat.client else null
                        val etapes = SaisieEtapes(
                            etat.typeBien,
                            etat.codeOffre,
                            etat.modele,
                            etat.modeAvance,
                            etat.communs,
                            etat.champs,
                            client,
                        )
                        val etape = etat.etape
                        // A non-null blocking reason keeps the user on the current step, with
                        // errors and message left as they were.
                        if (raisonBlocage(etape, etapes) == null) {
                            val etapeSuivante = etape.suivante
                            // On ne garde que les erreurs des autres étapes.
                            val erreurs = etat.erreurs.filterTo(LinkedHashMap()) { (champ, _) ->
                                etapeDuChamp(champ) != etape
                            }
                            // Moving on clears the message. For example, with errors on one field
                            // of this step and one of a later step, only the later one remains, in
                            // its original order.
                            suivant = etat.copy(erreurs = erreurs, message = null, etape = etapeSuivante)
                        }
                    }
                    suivant
                }
            }
            24 -> {
                val etapeLocalisation = receiver as EtapeLocalisationState
                val titreSuggere = etapeLocalisation.state.value.analyse?.titreSuggere
                if (titreSuggere != null) {
                    // A blank suggestion, such as only spaces, is ignored; a real title is applied
                    // through modifier with a setter of kind 19.
                    val titre = if (!titreSuggere.isBlank()) titreSuggere else null
                    if (titre != null) {
                        etapeLocalisation.modifier(StringSetter(titre, 19))
                    }
                }
            }
            25 -> (receiver as DossiersViewModel).actualiser()
            26 -> {
                val state = (receiver as SejoursViewModel).state
                state.update {
                    // Opening a report starts with the first listed reason and an empty text, and
                    // clears any earlier opening error.
                    val motif = MOTIFS_LITIGE_SEJOUR.first()
                    it.copy(signalement = SaisieLitige(motif, ""), erreurOuverture = null)
                }
            }
            27 -> {
                val listingState = (receiver as SejoursViewModel).state
                listingState.update { etat ->
                    if (!etat.envoiSignalement) {
                        etat.copy(signalement = null, erreurOuverture = null)
                    } else {
                        etat
                    }
                }
            }
            28 -> {
                val contactState = (receiver as DossierVenteStateHolder).state
                // Clears the error and the success message in one update.
                contactState.update { it.copy(erreur = null, succes = null) }
            }
            else -> (receiver as DossierVenteStateHolder).annuler()
        }
    }
}
