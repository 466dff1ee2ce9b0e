/*
 * Runs one of many small UI actions, chosen by an integer code, with the two values that action
 * needs passed in as untyped first and second arguments, so that a single class can serve as a
 * no-argument callback. When the instance is called, it casts those values for the chosen code.
 * The action then does one of four things: updates a view model's state flow, launches a suspend
 * call in that view model's screenModelScope, pushes or replaces a screen on a Voyager Navigator,
 * or writes into a Compose state holder. Several branches check the current state first, so
 * repeated calls do nothing. Codes 8 and 9 return the call's result, and the rest return Unit.
 */
package app.immobilier.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.navigation.screens.ColisLogisticsScreen
import app.navigation.screens.MissionsOffreDetailScreen
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.livres.LivrePossede
import com.brivaro.app.data.repositories.CandidatureMission
import com.brivaro.app.data.repositories.ColisLogistics
import com.brivaro.app.data.repositories.EtapeMission
import com.brivaro.app.data.repositories.ExpeditionLogistics
import com.brivaro.app.data.repositories.OffreMission
import com.brivaro.app.domain.immobilier.corpsOffreVente
import com.brivaro.app.domain.influenceurs.CategorieInfluenceur
import com.brivaro.app.domain.livres.FiltreLivres
import com.brivaro.app.domain.marketplace.Produit
import com.brivaro.app.feature.abonnement.Item
import com.brivaro.app.feature.abonnement.SubscriptionViewModel
import app.feature.immobilier.FilterViewModel
import app.feature.immobilier.OffreSubmitHandler
import com.brivaro.app.feature.influenceurs.InfluenceursViewModel
import app.reader.FileScreen
import app.reader.LivresViewModel
import com.brivaro.app.feature.logistics.ReglementColisViewModel
import com.brivaro.app.feature.logistics.screens.ColisReglementScreen
import com.brivaro.app.feature.marketplace.MarketplaceViewModel
import com.brivaro.app.feature.marketplace.screens.BoutiqueRoute
import marketplace.screens.CommandeDetailScreen
import com.brivaro.app.feature.marketplace.screens.CommandeRef
import marketplace.screens.CommandeRetourSuiviScreen
import app.messaging.screen.MessagingScreenModel
import com.brivaro.app.feature.messagerie.screens.ConversationScreen
import com.brivaro.app.feature.missionbuilder.MissionBuilderViewModel
import app.presentation.MissionsViewModel
import com.brivaro.app.feature.missions.screens.MissionBuilderScreen
import feature.missions.screens.MissionsNouvelleOffreScreen
import com.brivaro.app.feature.missions.screens.MissionsOffreApercuScreen
import feature.missions.screens.MissionsPrestataireDetailScreen
import com.brivaro.app.ui.actions.EcranAffiche
import com.brivaro.app.ui.actions.ElementSelectionne
import com.brivaro.app.ui.actions.RecepteurActions
import com.brivaro.app.ui.actions.ScreenActionHolder
import com.brivaro.app.ui.elements.ElementListe
import io.ktor.http.Url
import io.ktor.websocket.WebSocketExtensionFactory
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Actions sans argument regroupées dans une seule classe ; [code] choisit l'action. */
class ActionDispatcher(
    private val code: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any? {
    /**
     * Every branch casts first and second to the types its code expects, and a mismatch throws
     * ClassCastException. Only codes 8 and 9 return a value; all others return Unit.
     */
    override fun invoke(): Any? {
        // Code 7 has no branch, so it falls to else along with every code outside 0 to 28, and
        // there second must be a MissionsPrestataireDetailScreen.
        when (code) {
            0 -> {
                val vm = first as FilterViewModel
                val submit = second as OffreSubmitHandler
                val current = vm.etat.value
                // An offer is built and sent only when none is in flight and none has been sent
                // yet, so repeated taps after a send do nothing.
                if (!current.envoiEnCours && current.offreEnvoyee == null) {
                    // corpsOffreVente yields a Result. On success the send runs as a coroutine in
                    // the view model's scope, and on failure the error message is written into the
                    // state instead of being thrown.
                    corpsOffreVente(current.montant, current.gestion, current.depot).fold(
                        onSuccess = { corps ->
                            vm.screenModelScope.launch {
                                vm.envoyerOffre(corps, submit)
                            }
                        },
                        onFailure = { e ->
                            vm.etat.update { it.copy(message = e.message) }
                        },
                    )
                }
            }
            1 -> {
                // The list element is reduced to its id before being wrapped and sent to the
                // holder.
                val selection = ElementSelectionne((second as ElementListe).id)
                (first as ScreenActionHolder).envoyer(selection)
            }
            2 -> {
                val dejaEnvoye = second as MutableState<Boolean>
                // The boolean state makes this a one-shot signal: the first call sends
                // EcranAffiche and sets the flag to true, and every later call sees true and
                // skips.
                if (!dejaEnvoye.value) {
                    (first as RecepteurActions).envoyer(EcranAffiche)
                    dejaEnvoye.value = true
                }
            }
            3 -> {
                val vm = first as InfluenceursViewModel
                val categorie = second as CategorieInfluenceur
                val s = vm.etat
                // Reloading happens only when the category differs, so picking the current one
                // again triggers no load. The state is updated before charger, so the load sees
                // the new category.
                if (categorie != s.value.categorie) {
                    s.update { it.copy(categorie = categorie) }
                    vm.charger()
                }
            }
            4 -> {
                (first as LivresViewModel).selectionner(second as String)
            }
            5 -> {
                val vm = first as LivresViewModel
                val filtre = second as FiltreLivres
                // Unlike code 3, the filter is stored and charger is called every time, even when
                // the same filter is chosen again.
                vm.etat.update { it.copy(categorie = filtre) }
                vm.charger()
            }
            6 -> {
                val lb = second as LivrePossede
                // The screen is pushed, so going back returns to the current one; its third
                // argument is passed as null.
                val screen = FileScreen(lb.livre.id, lb.livre.titre, null)
                (first as Navigator).push(screen)
            }
            // Codes 8 and 9 return the call's result instead of Unit.
            8 -> return (second as Url).encodedPath
            9 -> return (first as WebSocketExtensionFactory<Any, *>).install(
                second as Function1<Any, Unit>,
            )
            10 -> {
                val colisId = (second as ColisReglementScreen).colisId
                val vm = first as ReglementColisViewModel
                // While the state says a payment is in progress, the call is dropped rather than
                // queued.
                if (!vm.etat.value.enCours) {
                    vm.screenModelScope.launch {
                        vm.regler(colisId)
                    }
                }
            }
            11 -> {
                val screen = ColisLogisticsScreen((second as ColisLogistics).id)
                (first as Navigator).push(screen)
            }
            // Here the value is first and the state holder is second, the reverse of codes 2 and
            // 19.
            12 -> {
                (second as MutableState<ExpeditionLogistics?>).value = first as ExpeditionLogistics
            }
            13 -> {
                val boutiqueId = (second as BoutiqueRoute).boutiqueId
                val vm = first as MarketplaceViewModel
                vm.screenModelScope.launch {
                    vm.chargerBoutique(boutiqueId)
                }
            }
            // ouvrirCommande, like chargerSuiviRetour in code 16, is called directly, while codes
            // 13, 15, 20 and else launch their loads in screenModelScope.
            14 -> {
                val commandeId = (second as CommandeDetailScreen).commandeId
                (first as MarketplaceViewModel).ouvrirCommande(commandeId)
            }
            15 -> {
                val commandeId = (second as CommandeRef).commandeId
                val vm = first as MarketplaceViewModel
                vm.screenModelScope.launch {
                    vm.chargerCommande(commandeId)
                }
            }
            16 -> {
                val commandeId = (second as CommandeRetourSuiviScreen).commandeId
                (first as MarketplaceViewModel).chargerSuiviRetour(commandeId)
            }
            17 -> {
                val vm = first as SubscriptionViewModel
                val p = second as Produit
                // Ajoute le produit s'il n'y est pas encore ; la recherche est vidée dans tous les cas.
                vm.etat.update { current ->
                    if (current.items.any { it.produit.id == p.id }) {
                        current.copy(recherche = "", suggestions = emptyList())
                    } else {
                        // Appending builds a new list, so existing items keep their order and the
                        // update emits a fresh state. For example, items [A] plus a new B gives
                        // [A, B], while selecting A again leaves [A] and only clears the search.
                        current.copy(
                            recherche = "",
                            suggestions = emptyList(),
                            items = current.items + Item(p, 1),
                        )
                    }
                }
            }
            18 -> {
                val route = BoutiqueRoute((second as Produit).boutiqueId)
                (first as Navigator).push(route)
            }
            19 -> {
                val quantite = second as MutableIntState
                // The count grows by one only while it is below the product's stock. With stock 3
                // the values go 1, 2, 3 and then stay at 3; a stock of 0 or less never allows an
                // increase.
                if (quantite.intValue < (first as Produit).stock) {
                    quantite.intValue = quantite.intValue + 1
                }
            }
            20 -> {
                val contactId = (second as ConversationScreen).contactId
                val vm = first as MessagingScreenModel
                vm.screenModelScope.launch {
                    vm.ouvrirConversation(contactId)
                }
            }
            21 -> {
                // The callback runs only for text containing a non-whitespace character; an empty
                // or all-space string skips it.
                if (!(first as String).isBlank()) {
                    (second as () -> Any?).invoke()
                }
            }
            22 -> {
                val vm = first as MissionsViewModel
                val etape = second as EtapeMission
                // Choosing a step clears the previous transfer message.
                vm.state.update { it.copy(jalonSelectionne = etape, messageTransfertLocal = null) }
            }
            // Same value-first, holder-second order as code 12.
            23 -> {
                (second as MutableState<EtapeMission?>).value = first as EtapeMission
            }
            24 -> {
                val id = (second as MissionBuilderScreen).missionId
                (first as MissionBuilderViewModel).loadDossier(id)
            }
            25 -> {
                // Without an offer id there is nothing to load, so the branch returns Unit early.
                val offreId = (second as MissionsNouvelleOffreScreen).offerId ?: return Unit
                (first as MissionsViewModel).chargerOffre(offreId)
            }
            26 -> {
                // replace swaps out the top screen instead of stacking a new one, so going back
                // does not return to the screen that made this call.
                val screen = MissionsOffreDetailScreen((second as OffreMission).id)
                (first as Navigator).replace(screen)
            }
            27 -> {
                // The preview's offreId becomes the new screen's offerId, the field that code 25
                // reads to load an offer.
                val screen = MissionsNouvelleOffreScreen(offerId = (second as MissionsOffreApercuScreen).offreId)
                (first as Navigator).push(screen)
            }
            28 -> {
                val pid = (first as CandidatureMission).prestataireId
                // A candidature without a prestataireId skips the callback, so the callback only
                // ever receives a non-null String.
                if (pid != null) {
                    (second as (String) -> Any?).invoke(pid)
                }
            }
            else -> {
                // The prestataire load is launched in the view model's scope, like codes 13, 15
                // and 20.
                val id = (second as MissionsPrestataireDetailScreen).prestataireId
                val vm = first as MissionsViewModel
                vm.screenModelScope.launch {
                    vm.chargerPrestataire(id)
                }
            }
        }
        return Unit
    }
}
