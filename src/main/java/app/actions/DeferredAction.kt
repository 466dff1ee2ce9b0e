package app.actions

import app.feature.ads.AdCallbacks
import app.feature.ads.AdsRepository
import app.splash.AdState
import app.feature.aujourdhui.TabItem
import app.agriculture.MarcheAgricoleScreenModel
import app.agriculture.ProducerSection
import app.agriculture.AgricultureInteractor
import agriculture.screens.RecolteDetailScreen
import aide.screens.AideFinanceState
import aide.screens.AideRubrique
import aide.screens.AideSection
import aide.screens.LienServiceAide
import aide.screens.AideServiceItem
import assistant.screens.ConversationViewModel
import app.context.AppContext
import app.enrolement.EnrolementScreenModel
import app.telsatia.state.ListViewModel
import evenements.navigation.RideTrackingScreen
import app.presentation.EvraLinService
import app.actions2.SwapDetailScreen
import inscription.InscriptionPicker
import inscription.InscriptionStep
import inscription.DivisionPickerState as InscriptionPickerState
import ui.compose2.LinkOpener

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.intl.Locale

import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

import com.brivaro.app.domain.ads.AnnonceAffichable
import com.brivaro.app.domain.ads.AnnonceurMasque
import com.brivaro.app.domain.ads.CentreInteret
import app.feature.ads.basculerInteret
import com.brivaro.app.domain.swap.Swap
import com.brivaro.app.domain.transport.Course
import com.brivaro.app.data.repositories.CatalogueItemOm
import com.brivaro.app.domain.telsatia.Telsatia as Item

import kotlinx.coroutines.launch

/**
 * One function object whose behaviour depends on kind. target and argument are cast to the types
 * that branch expects, so a mismatched pair throws ClassCastException. Most branches return Unit.
 * Kinds 7 (Stripe's card scan), 20 (Stripe's payment-sheet action handlers, read by reflection)
 * and 28 (a Stripe dropdown's choice) were library internals with no public call; no caller builds
 * them, and they now take the else branch.
 */
class DeferredAction(val kind: Int, val target: Any?, val argument: Any?) : () -> Any {
    override fun invoke(): Any {
    return when (kind) {
    // 0 — stopListening
    0 -> {
        val recognizer = target as android.speech.SpeechRecognizer
        val holder = argument as SpeechRecognizerHolder
        // Cancel comes before destroy so the current session is stopped before the recognizer is
        // released.
        recognizer.cancel()
        recognizer.destroy()
        // Clear only if the holder still points at this instance, so a newer recognizer set by a
        // later start is left in place.
        if (holder.recognizer === recognizer) holder.recognizer = null
        // Resets the shared level to its initial value of 0f.
        holder.state.value = 0f
        Unit
    }
    // 1 — transmet l'annonce au rappel de clic.
    1 -> (target as AdCallbacks).onClic(argument as AnnonceAffichable)
    // 2 — transmet le jeton de l'annonce.
    2 -> {
        val jeton = (argument as AnnonceAffichable).jeton
        val state = target as AdState
        state.onJeton(jeton)
        Unit
    }
    // 3 — toggle centre d'intérêt.
    3 -> {
        val code = (argument as CentreInteret).code
        val repo = target as AdsRepository
        val state = repo.state
        // Compare-and-set loop: it retries until no other write lands between the read and the
        // write. It also clears erreur and confirmation.
        while (true) {
            val courant = state.value
            if (state.compareAndSet(courant, courant.copy(interets = basculerInteret(courant.interets, code), erreur = null, confirmation = null))) break
        }
        Unit
    }
    // 4 — masquage d'un annonceur.
    4 -> {
        val id = (argument as AnnonceurMasque).id
        val repo = target as AdsRepository
        // The hide request is launched only while couleur is null. Otherwise nothing happens.
        if (repo.state.value.couleur == null) {
            repo.screenModelScope.launch { repo.masquerAnnonceur(id) }
        }
        Unit
    }
    // 5 — lance le service du catalogue sélectionné.
    5 -> {
        val c = argument as MutableState<CatalogueItemOm?>
        // Throws if no catalogue item is selected when this runs.
        val s = c.value!!
        val params = mapOf("numero" to "self")
        // Passed as the completion callback; it clears the selection.
        val surTermine = { c.value = null }
        val u = target as EvraLinService
        u.screenModelScope.launch { u.lancerService(s.code, params, surTermine) }
        Unit
    }
    // 6 — ouvre la modal Afterpay dans un navigateur externe.
    6 -> {
        // Joins the lowercased language and uppercased region, for example "fr" and "FR" give
        // "fr_FR".
        val uri = String.format("https://static.afterpay.com/modal/%s.html", *arrayOf(Locale.current.language.lowercase(java.util.Locale.ROOT) + "_" + Locale.current.region.uppercase(java.util.Locale.ROOT)))
        (argument as Context).startActivity(android.content.Intent("android.intent.action.VIEW", android.net.Uri.parse(uri)))
    }
    8 -> LinkOpener.open(target as Context, argument as String)
    // 9 — sélectionne un onglet du Marché agricole et recharge la
    // liste seulement si l'onglet change.
    9 -> {
        val model = target as MarcheAgricoleScreenModel
        val onglet = argument as ProducerSection
        // The tab is written first, then load() runs, so the reload sees the new tab. Re-selecting
        // the current tab neither writes nor reloads.
        if (onglet != model.state.value.onglet) { val u = model.state; while (true) { val j = u.value; if (u.compareAndSet(j, j.copy(onglet = onglet))) break } ; model.load() }
        Unit
    }
    // 10 — met à jour le critère de recherche du Marché agricole.
    10 -> (target as MarcheAgricoleScreenModel).miseAJourRecherche(argument as String)
    // 11 — chargement d'une fiche de récolte.
    11 -> {
        val recolteId = (argument as RecolteDetailScreen).recolteId
        val model = target as AgricultureInteractor
        model.screenModelScope.launch { model.chargeRécolte(recolteId) }
        Unit
    }
    // 12 à 16 — ouvrent l'écran associé à l'élément.
    12 -> (target as Navigator).push((argument as AideRubrique).écran)
    13 -> (target as Navigator).push((argument as AideFinanceState).écran)
    14 -> (target as Navigator).push((argument as AideServiceItem).écran)
    15 -> (target as Navigator).push((argument as AideSection).écran)
    16 -> (target as Navigator).push((argument as LienServiceAide).cible)
    // 17 — envoie la saisie au modèle conversationnel.
    17 -> (target as ConversationViewModel).envoyerBrouillon(argument as String)
    // 18 — saisie manuelle : capture le texte tapé, vide le champ, puis l'envoie.
    18 -> { val saisie = argument as MutableState<String>; val text = saisie.value; saisie.value = ""; (target as ConversationViewModel).envoyerBrouillon(text) }
    // 19 — transmet la conversation choisie.
    19 -> (target as (com.brivaro.app.domain.assistant.ConversationNoone) -> Unit).invoke(argument as com.brivaro.app.domain.assistant.ConversationNoone)
    // 21 — ouvre le suivi de course.
    21 -> (target as (Screen) -> Unit).invoke(RideTrackingScreen((argument as Course).id))
    22 -> (target as (Screen) -> Unit).invoke((argument as TabItem).écran)
    // 23 — ouvre la fiche du swap.
    23 -> (target as Navigator).push(SwapDetailScreen((argument as Swap).id))
    // 24 — retour en arrière d'une étape de l'assistant ; depuis NUMERO, quitte l'écran.
    24 -> {
        val state = (target as InscriptionPicker).state
        val courant = state.value
        // Does nothing while enCours is true.
        if (!courant.enCours) {
            var precedente = InscriptionStep.BIENVENUE
            val etape = courant.etape
            // From BIENVENUE, nothing changes.
            if (etape != precedente) {
                precedente = when (etape) {
                    InscriptionStep.NUMERO -> {
                        (argument as Navigator).pop()
                        return Unit
                    }
                    InscriptionStep.CODE -> InscriptionStep.NUMERO
                    // Goes back to CODE only when otpObligatoire is true. A null regles leads back
                    // to NUMERO.
                    InscriptionStep.IDENTITE -> if (courant.regles?.otpObligatoire == true) InscriptionStep.CODE else InscriptionStep.NUMERO
                    InscriptionStep.MOT_DE_PASSE -> InscriptionStep.IDENTITE
                    InscriptionStep.PIN -> InscriptionStep.MOT_DE_PASSE
                    InscriptionStep.BIENVENUE -> precedente
                }
                while (true) {
                    val valeur = state.value
                    // The step change also clears message, detail and erreur.
                    if (state.compareAndSet(valeur, valeur.copy(etape = precedente, message = "", detail = "", erreur = null))) break
                }
            }
        }
        Unit
    }
    // 25 — saisie dans le champ de recherche.
    25 -> {
        val picker = target as InscriptionPicker
        val s = argument as String
        while (true) {
            val valeur = picker.state.value
            // Every keystroke clears erreur.
            if (picker.state.compareAndSet(valeur, valeur.copy(search = s, erreur = null))) break
        }
        Unit
    }
    // 26 — bascule le mode de compte.
    26 -> (target as InscriptionPicker).toggleModeCompte(!(argument as InscriptionPickerState).modeCompte)
    // 27 — lance l'enrôlement si un identifiant enrôlé est enregistré.
    27 -> {
        val model = target as EnrolementScreenModel
        val callback = argument as Function<*>
        val context = AppContext.get()
        // Mode 0 is a private preferences file. A null context or a missing "did_enrole" key
        // leaves did null, and then nothing is launched.
        val did = context?.getSharedPreferences("brivaro_app_cle", 0)?.getString("did_enrole", null)
        if (did != null) {
            model.screenModelScope.launch { model.enroler(callback, did) }
        }
        Unit
    }
    else -> { val id = (argument as Item).id; (target as ListViewModel).selectionner(id) }
    }
    }
}
