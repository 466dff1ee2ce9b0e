/*
 * Routes one-argument callbacks to screen models. Each instance is built with a receiver and a
 * kind, and invoke casts both the receiver and the argument to the types that kind expects. It
 * then edits the model's etat flow and, for some kinds, starts a coroutine in the model's
 * screenModelScope. The kinds handle several inputs: 0–2 the localisation step, 3 search text, 4–5
 * the stays list, 6 contact sending, 7–9 the filter form, 15 the book list, and 16–17 the reader.
 * State changes go through update, so each transform starts from the newest value. Launched blocks
 * are objects built from the model and the values they need, plus null.
 */
package app.immobilier.screens

import app.feature.immobilier.ActionCallbacks
import app.feature.immobilier.ChargementOffre
import app.feature.immobilier.ContactSender
import app.feature.immobilier.EtapeLocalisationState
import app.feature.immobilier.FilterViewModel
import app.feature.immobilier.SearchViewModel
import app.feature.immobilier.SejourFiltre
import app.feature.immobilier.SejoursViewModel
import app.maps.SearchInput
import app.maps.TargetKind
import app.reader.CommandeLiseuse
import app.reader.LiseuseModel
import app.reader.LivresViewModel
import app.reader.OuvertureLien
import app.reader.ReaderAction
import app.reader.ReaderFlagAction
import app.reader.ReaderLinkAction
import app.reader.ReaderPagesAction
import app.reader.ReaderProgressAction
import app.reader.ReaderToggleAction
import app.reader.SynchronisationProgression
import app.script.JsEncoding
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.immobilier.offresPour
import com.brivaro.app.feature.livres.EnregistrementReglages
import com.brivaro.app.feature.livres.ReglagesLecture
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Bound function reference whose behaviour is selected by [kind].
 */
class ReferenceDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // The kind picks both the receiver type and the argument type; a mismatched receiver or
        // value fails with ClassCastException. Branches return Unit; a kind not listed throws.
        when (kind) {
            // Kind 0 applies a picked location. Latitude and longitude always come from the
            // target, and the target itself is stored in lieu next to the shared fields.
            0 -> {
                val cible = value as SearchInput
                val model = receiver as EtapeLocalisationState
                model.etat.update { courant ->
                    var adresse: String? = null
                    // A point picked on the map fills the address only while none was entered
                    if (cible.kind == TargetKind.CARTE && courant.communs.lieu.isBlank()) {
                        // A label longer than 200 characters is cut to 200. A null label keeps
                        // adresse null, so the elvis below keeps the existing lieu text.
                        adresse = cible.libelle?.take(200)
                    }
                    val communs = courant.communs
                    courant.copy(
                        communs = communs.copy(
                            lieu = adresse ?: communs.lieu,
                            latitude = cible.latitude,
                            longitude = cible.longitude,
                        ),
                        lieu = cible,
                    )
                }
                // This runs after the update, so actualiser sees the new coordinates.
                model.actualiser(false)
            }

            // Kind 1 changes the property type. Choosing the type that is already selected changes
            // nothing, so the current offer and loaded data stay.
            1 -> {
                val bien = value as String
                val model = receiver as EtapeLocalisationState
                val etat = model.etat
                val courant = etat.value
                if (bien != courant.typeBien) {
                    val catalogue = courant.catalogue
                    // Keep the chosen offer only if the new property type still supports it
                    val typeOffre: String? = if (courant.venteImposee()) {
                        // When a sale is imposed, the offer becomes "vente" only if the catalogue
                        // lists it for the new type. Otherwise it becomes null.
                        if (offresPour(catalogue, bien).any { it.valeur == "vente" }) "vente" else null
                    } else {
                        // The previous offer survives only if the new type still lists it. A null
                        // previous offer stays null.
                        courant.typeOffre?.takeIf { offre ->
                            offresPour(catalogue, bien).any { it.valeur == offre }
                        }
                    }
                    // The model, pricing and preview are cleared on every type change, so nothing
                    // loaded for the earlier type remains.
                    etat.update {
                        it.copy(
                            typeBien = bien,
                            typeOffre = typeOffre,
                            modele = null,
                            tarification = null,
                            apercu = null,
                        )
                    }
                    // Loading starts only when an offer is known. With a null offer the three
                    // fields stay empty until something else fills them.
                    if (typeOffre != null) {
                        model.screenModelScope.launch(block = ChargementOffre(model, bien, typeOffre, null))
                    }
                }
            }

            // Kind 2 passes the raw text to changerVille without trimming or capping it.
            2 -> {
                val ville = value as String
                (receiver as EtapeLocalisationState).changerVille(ville)
            }

            3 -> {
                // Search text longer than 2000 characters is truncated.
                val texte = value as String
                (receiver as SearchViewModel).etat.update { it.copy(texte = texte.take(2000)) }
            }

            4 -> {
                val commentaire = value as String
                (receiver as SejoursViewModel).etat.update {
                    // Editing the comment clears its error message, and the text is capped at 4000
                    // characters.
                    it.copy(commentaire = commentaire.take(4000), erreurCommentaire = null)
                }
            }

            5 -> {
                // Kind 5 receives a transform rather than a value. It is applied only when a
                // filter exists, so with a null filter the call has no effect.
                val choix = value as (SejourFiltre) -> SejourFiltre
                (receiver as SejoursViewModel).etat.update { courant ->
                    val filtre = courant.filtre
                    if (filtre != null) courant.copy(filtre = choix(filtre)) else courant
                }
            }

            6 -> {
                val message = value as String
                val model = receiver as ActionCallbacks
                val courant = model.etat.value
                val cible = courant.cible
                // Kind 6 sends the message only when a target and a transaction are both set and
                // no send is in progress. Otherwise the call is ignored.
                if (cible != null) {
                    val transaction = courant.transaction
                    if (transaction != null && !courant.envoiEnCours) {
                        model.screenModelScope.launch(
                            block = ContactSender(model, cible, transaction, message, null),
                        )
                    }
                }
            }

            7 -> {
                val chiffres = value as String
                val model = receiver as FilterViewModel
                model.etat.update {
                    // Only digits are kept, up to 15 of them; for example "12 000 €" becomes
                    // "12000". The invalid flag is cleared and valider then recomputes it.
                    it.copy(caution = chiffres.filter { c -> c.isDigit() }.take(15), invalide = false)
                }
                model.valider()
            }

            8 -> {
                val cle = value as String?
                val model = receiver as FilterViewModel
                // A null key is stored as is, and the form is still revalidated.
                model.etat.update { it.copy(clePaiement = cle, invalide = false) }
                model.valider()
            }

            9 -> {
                val chiffres = value as String
                val model = receiver as FilterViewModel
                model.etat.update {
                    // This uses the same digit filtering as the deposit, but no valider call
                    // follows.
                    it.copy(prixMax = chiffres.filter { c -> c.isDigit() }.take(15), invalide = false)
                }
            }

            // 10–14 (Stripe's payment form selection, Link's session and navigation, the 21.x
            // confirmation handler's result) are Stripe internals with no public call; nothing builds
            // this class with them: dropped (README), they throw.

            15 -> {
                val requete = value as String
                val model = receiver as LivresViewModel
                // The query is stored before chargerLivres runs, so the reload uses the new query.
                model.etat.update { it.copy(recherche = requete) }
                model.chargerLivres()
            }

            16 -> {
                val action = value as ReaderAction
                val model = receiver as LiseuseModel
                val etat = model.etat
                when (action) {
                    is ReaderPagesAction -> {
                        // The chapters and page are set before recharger, so the reload uses them.
                        etat.update { it.copy(chapitres = action.chapitres, page = action.page) }
                        model.recharger()
                    }

                    is ReaderProgressAction -> {
                        etat.update {
                            it.copy(
                                page = action.page,
                                pageFin = action.pageFin,
                                totalPages = action.totalPages,
                                progression = action.progression,
                            )
                        }
                        // Progress is synced only when the reader is online, not paused, and has a
                        // source. Any earlier sync job is cancelled first, so after three quick
                        // progress events only the third job keeps running.
                        if (!etat.value.horsLigne && !etat.value.enPause) {
                            val source = model.source
                            if (source != null) {
                                model.jobProgression?.cancel()
                                val scope = model.screenModelScope
                                val page = action.page
                                val progression = action.progression
                                model.jobProgression = scope.launch(
                                    block = SynchronisationProgression(model, source, page, progression, null),
                                )
                            }
                        }
                    }

                    // Continuous scrolling is flipped, and the reader reloads only when it is
                    // switched on, that is, when actif was false.
                    ReaderToggleAction -> {
                        val actif = etat.value.defilementContinu
                        val nouveau = !actif
                        etat.update { it.copy(defilementContinu = nouveau) }
                        if (!actif) {
                            model.recharger()
                        }
                    }

                    is ReaderFlagAction -> {
                        etat.update { it.copy(selection = action.valeur) }
                    }

                    is ReaderLinkAction -> {
                        var source = model.source
                        if (source != null) {
                            // Local files are not resolved remotely
                            if (source.startsWith("fichier:")) {
                                source = null
                            }
                            if (source != null && !etat.value.horsLigne) {
                                val taches = model.taches
                                val cle = action.cle
                                // Open jobs are kept per key. A new link with the same cle cancels
                                // the pending open for that key, while links with other keys run
                                // side by side.
                                taches[cle]?.cancel()
                                taches[cle] = model.screenModelScope.launch(
                                    block = OuvertureLien(model, source, action, null),
                                )
                            }
                        }
                    }
                }
            }

            17 -> {
                // The value returned by bornes() is what gets stored, sent to the page and saved.
                val reglages = (value as ReglagesLecture).bornes()
                val model = receiver as LiseuseModel
                model.etat.update { courant ->
                    val id = ++model.compteurCommandes
                    // The settings are encoded with JsEncoding into a call. The && guard makes the
                    // script do nothing when the page object is missing.
                    val script = "window.EdixiosLiseuse&&window.EdixiosLiseuse.regler(" +
                        JsEncoding.encode(reglages.versPage()) + ")"
                    courant.copy(reglages = reglages, commande = CommandeLiseuse(id, script))
                }
                // Saving starts only after the state update, so it runs in the background and does
                // not hold up the change.
                model.screenModelScope.launch(block = EnregistrementReglages(model, reglages, null))
            }

            // 18–28 and else (Stripe's customer sheet, kotlinx-datetime's format converters, Link's
            // status, the payment sheet's selection) are library internals with no public call: dropped
            // (README).
            else -> throw IllegalArgumentException("ReferenceDispatcher kind $kind")
        }
        // Every listed kind ends here with Unit. Unlisted kinds have already thrown.
        return Unit
    }
}
