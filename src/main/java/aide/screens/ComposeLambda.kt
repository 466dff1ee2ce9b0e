/*
 * Renders one of many small Compose bodies, chosen by an integer kind and fed by one captured
 * object, behind a single Function3 that the composition can call. invoke hands the composer and
 * change flags to composeIn, which runs Content. Content casts captured, and for kinds 9 to 12
 * also the scope argument, to the type that branch reads, then draws it or hands it to a shared
 * composable. Callbacks are wrapped in remember keyed on the captured object, so one instance is
 * kept across recompositions while that object stays the same.
 */
package aide.screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp
import app.actions.ActionActivite
import app.actions.ActionChoix
import app.actions.ActionFormulaire
import app.actions.ActionSaisie
import app.actions.ActionSante
import app.cart.CarteViewModel
import app.cart.FeuilleFiltres
import app.feature.aujourdhui.EpargnesEnCours
import app.feature.aujourdhui.ObjectifCard
import app.feature.fil.CommentairesState
import location.LocationState
import app.marche.ResumeAbonnement
import app.restaurant.screen.EnTeteRestaurant
import app.theme.AppColors
import app.ui.compat.composeIn
import app.ui.cartes.CarteInfo
import app.ui.cartes.MessageInfo
import app.ui.components.BoutonSecondaire
import app.ui.composables.ApplicationsContent
import app.ui.composables.EtatPartages
import app.ui.composables.FeuilleSignature
import app.ui.composables.PartagesContent
import app.ui.composables.SignatureContent
import app.ui.composables.SocieteContent
import app.ui.screens.ActionPartages
import app.ui.screens.ActionSignature
import app.ui.screens.ActionSociete
import app.ui.screens.SignatureCallback
import app.ui.screens.SignatureState
import com.brivaro.app.data.immobilier.Prestataire
import com.brivaro.app.data.marketplace.SuiviCommande
import com.brivaro.app.data.repositories.DemandeOffreLancee
import com.brivaro.app.data.repositories.DossierPatientLu
import com.brivaro.app.data.repositories.OrdonnanceSante
import com.brivaro.app.data.repositories.OuvertureDiaspora
import com.brivaro.app.data.restaurant.Restaurant
import com.brivaro.app.data.wallet.CarteBrivaro
import com.brivaro.app.domain.abonnement.AbonnementMarche
import com.brivaro.app.domain.immobilier.TYPES_PRESTATAIRE
import com.brivaro.app.domain.immobilier.libelleImmo
import com.brivaro.app.domain.liens.ActionNotification
import com.brivaro.id.ActiviteApplications
import com.brivaro.id.ActivitePartages
import com.brivaro.id.ActiviteSignature
import com.brivaro.id.ActiviteSociete

/**
 * kind picks the branch in Content and captured is the one object that branch reads. Both are
 * fixed per instance, so each body and its data needs its own instance.
 */
class ComposeLambda(val captured: Any?, val kind: Int) : Function3<Any?, Composer, Int, Unit> {

    /** Draws the kind's body with [scope] in [composer], forwarding the change flags unchanged. */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composeIn(composer, changed) { Content(scope) }

    /**
     * A captured or scope value of the wrong type throws ClassCastException during composition.
     * The suppressed warning comes from the List<String> cast in kind 9, whose element type is not
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Content(scope: Any?) {
        // Any kind outside 0 to 22, negatives included, falls to the else branch, which expects a
        // DemandeOffreLancee; so do 5, 6, 7 and 14 (Stripe Link's resolvable strings, theme and
        // error text, library internals with no public call that no caller builds; README).
        when (kind) {
            0 -> {
                val section = captured as ScreenModelFactory
                // Only the final entry gets true as its last flag. Three entries give false,
                // false, true, and an empty list draws nothing.
                section.entrees.forEachIndexed { ordre, entree ->
                    TitreMessage(entree, ordre == section.entrees.lastIndex)
                }
            }
            1 -> {
                // At most two objectives are shown. With five, only the first two are drawn, and
                // with none, nothing is.
                for (objectif in (captured as EpargnesEnCours).valeur.take(2)) {
                    ObjectifCard(objectif)
                }
            }
            2 -> FeuilleFiltres(captured as CarteViewModel)
            3 -> {
                val raison = (captured as OuvertureDiaspora).raison
                // The default text is used only when raison is null.
                MessageInfo(raison ?: "Le retrait des transferts diaspora n'est pas encore ouvert.")
            }
            // Only an active card offers blocking. A blocked one offers unblocking.
            4 -> Text(text = if ((captured as CarteBrivaro).active) {
                "Bloquer"
            } else {
                "Débloquer"
            })
            // The chargement flag swaps the label for a loading text while comments are being
            // fetched.
            8 -> Text(text = if ((captured as CommentairesState).chargement) {
                "Chargement…"
            } else {
                "Voir plus de commentaires"
            })
            9 -> {
                // The scope is the list of link strings the applications content shows.
                val liens = scope as List<String>
                val applications = captured as ActiviteApplications
                val message = applications.message.value
                val erreur = applications.erreur.value
                // Keying on applications keeps the same callback object while the same activity is
                // captured, and builds a new one if it changes.
                val onRetirer = remember(applications) { applications::retirer }
                val onRetour = remember(applications) { ActionActivite(applications, 22) }
                ApplicationsContent(liens, message, erreur, onRetirer, onRetour)
            }
            10 -> {
                val etat = scope as EtatPartages
                val partages = captured as ActivitePartages
                // resume() is called again on every composition of this branch.
                val resume = partages.resume()
                val message = partages.message.value
                val enCours = partages.enCours.value
                val onSaisir = remember(partages) { ActionSaisie(partages, 8) }
                val onCreer = remember(partages) { partages::creer }
                val onRevoquer = remember(partages) { partages::revoquer }
                val onRetour = remember(partages) { ActionPartages(partages, 2) }
                PartagesContent(etat, resume, message, enCours, onSaisir, onCreer, onRevoquer, onRetour)
            }
            11 -> {
                val v = scope as SignatureState
                val signature = captured as ActiviteSignature
                val enCours = signature.enCours()
                val message = signature.message.value
                val onSigner = remember(signature) { ActionSignature(signature, 0) }
                val onRefuser = remember(signature) { signature::refuser }
                val onAnnuler = remember(signature) { ActionSignature(signature, 1) }
                SignatureContent(v, enCours, message, onSigner, onRefuser, onAnnuler)
                // The sheet state is remembered only inside this branch. It is created when
                // feuilleOuverte turns true and dropped when it turns false, so each opening
                // starts from a fresh state.
                if (signature.feuilleOuverte.value) {
                    val state = rememberModalBottomSheetState()
                    val onFermer = remember(signature) { ActionSignature(signature, 2) }
                    ModalBottomSheet(onDismissRequest = onFermer, sheetState = state) {
                        FeuilleSignature(v, signature)
                    }
                }
            }
            12 -> {
                val etat = scope as SignatureCallback
                val societe = captured as ActiviteSociete
                val enCours = societe.enCours()
                val message = societe.message.value
                val erreur = societe.erreur.value
                val onOuvrirDossier = remember(societe) { societe::ouvrirDossier }
                // ActionChoix is keyed on both societe and etat because it holds both. The other
                // callbacks hold only societe.
                val onChoisir = remember(societe, etat) { ActionChoix(26, societe, etat) }
                val onDeposerPouvoir = remember(societe) { societe::deposerPouvoir }
                val onActualiser = remember(societe) { ActionSociete(societe, 0) }
                val onFormulaire = remember(societe) { ActionFormulaire(societe, 2) }
                val onSaisir = remember(societe) { ActionSaisie(societe, 11) }
                val onPrecedent = remember(societe) { ActionSociete(societe, 1) }
                val onSuivant = remember(societe) { ActionSociete(societe, 2) }
                SocieteContent(
                    etat, enCours, message, erreur, onOuvrirDossier, onChoisir, onDeposerPouvoir,
                    onActualiser, onFormulaire, onSaisir, onPrecedent, onSuivant
                )
            }
            // Only the first element of the pair is shown, cast to String. The second is ignored.
            13 -> Text(text = (captured as Pair<*, *>).first as String)
            15 -> {
                val cache = captured as Prestataire
                // The type label comes from libelleImmo looking up typePrestataire in
                // TYPES_PRESTATAIRE, joined to the name by a dash.
                Text(text = "${cache.nom} — ${libelleImmo(TYPES_PRESTATAIRE, cache.typePrestataire)}")
            }
            16 -> {
                val s = captured as SuiviCommande
                // aEmporter picks the pickup wording over the delivery wording for the
                // confirmation.
                Text(text = if (s.aEmporter) {
                    "Oui, je l'ai retirée"
                } else {
                    "Oui, je l'ai reçue"
                })
            }
            17 -> {
                val abonnement = captured as AbonnementMarche
                // The subscription summary is drawn inside a CarteInfo container.
                CarteInfo {
                    ResumeAbonnement(abonnement)
                }
            }
            // The notification action's label is drawn in the palette accent at 13sp.
            18 -> Text(
                text = (captured as ActionNotification).libelle,
                color = AppColors.palette().accent,
                fontSize = 13.sp
            )
            19 -> EnTeteRestaurant(captured as Restaurant)
            // Kinds 20 to 22 hand off to the private composables below, which cast captured
            // themselves.
            20 -> PorteesDossier()
            21 -> RechercheProximite()
            22 -> OrdonnanceNonDelivrable()
            else -> {
                // Any kind without its own branch reaches here and must carry a
                // DemandeOffreLancee.
                val s = captured as DemandeOffreLancee
                // An already running search gets its own message. Otherwise the count is shown, so
                // 3 gives "3 pharmacie(s) interrogée(s)."
                val texte = if (s.dejaEnCours) {
                    "Une recherche était déjà en cours pour cette ordonnance : la voici."
                } else {
                    "${s.officinesInterrogees} pharmacie(s) interrogée(s)."
                }
                Text(
                    text = texte,
                    color = AppColors.palette().texteSecondaire,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }

    @Composable
    private fun PorteesDossier() {
        // Authorised scopes are joined with ", ", so ["a", "b"] shows "a, b". An empty list leaves
        // nothing after the colon.
        val s = captured as DossierPatientLu
        Text(
            text = "Dossier — portées : ${s.porteesAutorisees.joinToString(", ")}",
            color = AppColors.palette().texteSecondaire,
            style = MaterialTheme.typography.labelSmall
        )
    }

    @Composable
    private fun RechercheProximite() {
        val location = captured as LocationState
        // Once located, only the status line is shown. Before that, the button is offered along
        // with any location error.
        if (location.estLocalise()) {
            Text(
                text = "Recherche autour de votre position.",
                color = AppColors.palette().texteSecondaire,
                style = MaterialTheme.typography.labelSmall
            )
        } else {
            // The search callback is remembered per LocationState, so the button gets the same
            // instance across recompositions.
            val onChercher = remember(location) { ActionSante(location, 4) }
            BoutonSecondaire("Chercher près de moi (facultatif)", onChercher, pleineLargeur = true)
            // The error text is drawn only when erreur() returns a non-null value.
            val erreur = location.erreur()
            if (erreur != null) {
                Text(
                    text = erreur,
                    color = AppColors.palette().texteSecondaire,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }

    @Composable
    private fun OrdonnanceNonDelivrable() {
        // Underscores in the status become spaces, so "A_B" shows as "A B" inside the parentheses,
        // in the alert colour.
        val statut = (captured as OrdonnanceSante).statut
        Text(
            text = "Cette ordonnance n'est plus délivrable (${statut?.replace('_', ' ')}).",
            color = AppColors.palette().alerte,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
