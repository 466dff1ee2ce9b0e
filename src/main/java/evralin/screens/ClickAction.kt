/*
 * Packs the click handlers of many screens into one function object: the integer kind picks a
 * branch, and target and payload are cast to whatever that branch needs. Their roles therefore
 * vary; a Navigator is the target in some kinds and the payload in others. Branches write a
 * MutableState, call a callback, push a Voyager screen on a Navigator, or launch a coroutine in a
 * screen model's screenModelScope. Kinds 0 to 28 have their own branch, and every other value goes
 * to the feed-publication branch. A kind paired with the wrong object types fails with
 * ClassCastException when invoked, not when constructed.
 */
package evralin.screens

import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.atis.CandidatureAtis
import com.brivaro.app.data.atis.OffreAtis
import app.cart.ElementCarte
import com.brivaro.app.data.cartemodule.ObjetCarteModule
import com.brivaro.app.data.cartemodule.UniversCarte
import com.brivaro.app.data.repositories.AlerteUrgence
import com.brivaro.app.data.repositories.BeneficiaireDiaspora
import com.brivaro.app.data.repositories.CatalogueItemOm
import com.brivaro.app.data.repositories.ContactUrgence
import com.brivaro.app.data.repositories.Evenement
import com.brivaro.app.data.repositories.ObjectifEpargne
import com.brivaro.app.data.repositories.OffreMission
import com.brivaro.app.domain.evenement.Pass
import com.brivaro.app.data.repositories.TransfertDiaspora
import com.brivaro.app.data.repositories.UtilisateurBloque
import com.brivaro.app.domain.agriculture.RecolteAgricole
import com.brivaro.app.domain.escrow.Litige
import com.brivaro.app.domain.fil.PublicationDuFil
import com.brivaro.app.domain.transport.Course
import com.brivaro.app.domain.transport.StatutCourse
import com.brivaro.app.domain.wallet.Transaction
import aide.screens.ServiceEntry as AideHelpCategory
import aide.screens.RelatedArticle as AideHelpArticle
import app.chat.KeyedEntryItem
import app.conversation.state.ChannelRef
import app.evenements.creer.EvenementDetailScreenImpl
import agriculture.screens.RecolteDetailScreen
import app.navigation.screens.EmploisDetailScreen
import app.navigation.screens.EmploisSimulationScreen
import app.navigation.screens.EmploiOffreDetailScreen
import app.navigation.screens.WalletTransactionDetailScreen
import app.presentation.DiasporaViewModel
import app.presentation.EvenementViewModel
import app.presentation.SosService
import sos.screens.CaptureRequest2
import epargne.ui.EpargneDetailCallbacks
import feature.wallet.screens.FinanceTab
import feature.wallet.screens.LitigeDetailScreen
import evenements.navigation.RideTrackingScreen
import inscription.DivisionSelection
import app.ui.form.FieldError
import app.form.FormBinding
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Callbacks of several screens, the one to run being selected by [kind].
 * Most return [Unit]; kinds 1 and 10 return the first non-null value.
 */
class ClickAction(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : () -> Any? {
    /**
     * Every branch except kinds 1 and 10 ends at the final return of Unit, so only those two kinds
     * give callers a useful result.
     */
    override fun invoke(): Any? {
            when (kind) {
                0 -> {
                    // The bare cast only checks the type and smart-casts target, so the next line
                    // can store it as the selected catalogue item.
                    target as CatalogueItemOm
                    (payload as MutableState<CatalogueItemOm?>).value = target
                }
                1 -> {
                    // Reads each flow's current value and sorts them with the binding's comparator
                    // while nulls are still present, then drops the nulls and takes the first. For
                    // [null, b, a] with a ordered before b the result is a; an empty list or all
                    // nulls gives null.
                    return (target as ArrayList<StateFlow<*>>)
                        .map { it.value }
                        .sortedWith((payload as FormBinding).comparator)
                        .filterNotNull()
                        .firstOrNull()
                }
                2 -> {
                    val bloqueId = (payload as UtilisateurBloque).bloqueId
                    val model = target as SosService
                    // The call runs in a launched coroutine, so invoke returns Unit before the
                    // service finishes; kinds 3, 4, 5, 15 and 26 behave the same way.
                    model.screenModelScope.launch { model.unblockUser(bloqueId) }
                }
                3 -> {
                    val id = (payload as AlerteUrgence).id
                    val model = target as SosService
                    // The alert is resolved with the fixed status string shown, not one chosen by
                    // the caller.
                    model.screenModelScope.launch { model.resolveAlerte(id, "resolue") }
                }
                4 -> {
                    val id = (payload as ContactUrgence).id
                    val model = target as SosService
                    model.screenModelScope.launch { model.deleteContact(id) }
                }
                5 -> {
                    val type = (payload as CaptureRequest2).type
                    val model = target as SosService
                    model.screenModelScope.launch {
                        // Triggers an alert of the captured type, with the remaining three
                        // arguments all null.
                        model.declencherAlerte(type, null, null, null)
                    }
                }
                6 -> {
                    val screen = RecolteDetailScreen((payload as RecolteAgricole).id)
                    (target as Navigator).push(screen)
                }
                7 -> {
                    // Help categories, and articles in kind 8, carry their own destination screen,
                    // which is pushed as it is.
                    val screen = (payload as AideHelpCategory).screen
                    (target as Navigator).push(screen)
                }
                8 -> {
                    val screen = (payload as AideHelpArticle).screen
                    (target as Navigator).push(screen)
                }
                // Kinds 9, 12, 17 and 25 pass the payload unchanged to a callback held in target;
                // kind 13 passes only the payload's key.
                9 -> {
                    (target as (DivisionSelection) -> Unit)(payload as DivisionSelection)
                }
                10 -> {
                    // Works like kind 1 but with the field-error comparator: firstNotNullOfOrNull
                    // skips nulls only after sorting, so the comparator also receives null values,
                    // and no non-null value gives null.
                    return (target as ArrayList<StateFlow<*>>)
                        .map { it.value }
                        .sortedWith((payload as FieldError).comparator)
                        .firstNotNullOfOrNull { it }
                }
                11 -> {
                    val list = listOf(StatutCourse.RECHERCHE, StatutCourse.ACCEPTEE, StatutCourse.EN_COURS)
                    // Here target is the ride and payload the Navigator; tracking opens only while
                    // the ride is searching, accepted or in progress, and a ride in any other
                    // status is ignored.
                    if ((target as Course).statut in (list as List<*>)) {
                        val screen = RideTrackingScreen((target as Course).id)
                        (payload as Navigator).push(screen)
                    }
                }
                12 -> {
                    (target as (ObjetCarteModule) -> Unit)(payload as ObjetCarteModule)
                }
                13 -> {
                    val cle = (payload as UniversCarte).cle
                    (target as (String) -> Unit)(cle)
                }
                // The cast on its own smart-casts payload, so payload.id compiles on the next
                // lines.
                14 -> {
                    payload as KeyedEntryItem
                    // The channel title falls back from name to peerName to an empty string, so a
                    // missing name never blocks navigation.
                    val screen = ChannelRef(
                        canalId = payload.id,
                        titre = payload.name ?: payload.peerName ?: "",
                    )
                    (target as Navigator).push(screen)
                }
                15 -> {
                    val id = (payload as BeneficiaireDiaspora).id
                    val model = target as DiasporaViewModel
                    model.screenModelScope.launch { model.confirmBeneficiaire(id) }
                }
                16 -> {
                    // Toggles the selection: with selected holding t1, clicking transfer t1 clears
                    // it to null, while clicking t2 selects t2, so at most one transfer is
                    // selected at a time.
                    val selected = payload as MutableState<String?>
                    (target as TransfertDiaspora).id.let { id ->
                        selected.value = if (selected.value == id) null else id
                    }
                }
                17 -> {
                    (target as (String) -> Unit)(payload as String)
                }
                18 -> {
                    val screen = LitigeDetailScreen((payload as Litige).id)
                    (target as Navigator).push(screen)
                }
                // Target is the tab to show and payload the state that holds the current tab.
                19 -> {
                    (payload as MutableState<FinanceTab>).value = target as FinanceTab
                }
                20 -> {
                    // A transaction with a blank id opens nothing.
                    if ((target as Transaction).id.isNotBlank()) {
                        val screen = WalletTransactionDetailScreen((target as Transaction).id)
                        (payload as Navigator).push(screen)
                    }
                }
                21 -> {
                    val screen = EmploiOffreDetailScreen((payload as OffreMission).id)
                    (target as Navigator).push(screen)
                }
                // A candidature without a simulation id does nothing when clicked.
                22 -> {
                    (target as CandidatureAtis).simulationId?.let { simulationId ->
                        val screen = EmploisSimulationScreen(emploiId = simulationId)
                        (payload as Navigator).push(screen)
                    }
                }
                23 -> {
                    val screen = EmploisDetailScreen((payload as OffreAtis).id)
                    (target as Navigator).push(screen)
                }
                24 -> {
                    val screen = EpargneDetailCallbacks(epargneId = (payload as ObjectifEpargne).id)
                    (target as Navigator).push(screen)
                }
                25 -> {
                    (target as (ElementCarte) -> Unit)(payload as ElementCarte)
                }
                26 -> {
                    val id = (payload as Pass).id
                    val model = target as EvenementViewModel
                    model.screenModelScope.launch { model.participer(id) }
                }
                // Sets the search text directly, without launching a coroutine.
                27 -> {
                    (target as EvenementViewModel).setSearch(payload as String)
                }
                28 -> {
                    val screen = EvenementDetailScreenImpl((payload as Evenement).id)
                    (target as Navigator).push(screen)
                }
                else -> {
                    (payload as MutableState<PublicationDuFil?>).value = target as PublicationDuFil
                }
            }
            // Unit is also returned after the catch-all branch, which stores target as the
            // selected feed publication.
            return Unit
    }
}
