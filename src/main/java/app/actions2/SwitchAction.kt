/*
 * Implements a no-argument function object that casts its three captured Any? values to the types
 * expected by the branch that the integer action selects, then performs one step: pushing a
 * screen, calling a captured callback, updating a view model's uiState, writing a MutableState, or
 * launching a coroutine block in a screen model's screenModelScope. Slot positions differ per
 * branch, so each caller must put every value in the slot its branch reads. A mismatch shows up
 * only when invoked, as a ClassCastException. Any action outside 0 to 7 falls through to the
 * pharmacy branch.
 */
package app.actions2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.feature.immobilier.SejourRechercheState
import app.immobilier.screens.SejourFicheScreen
import app.math.ParamsMapper
import app.presentation.DeleteEvenement
import app.presentation.LogisticsRequestBlock
import app.presentation.LogisticsViewModel
import app.presentation.SanteViewModel
import app.restaurant.screen.ShopService
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.cartemodule.ModuleCarteInfo
import com.brivaro.app.data.cartemodule.ObjetCarteModule
import com.brivaro.app.data.finance.Contribution
import com.brivaro.app.data.immobilier.SejourDisponible
import com.brivaro.app.data.repositories.ComparaisonOffres
import com.brivaro.app.data.repositories.ExpeditionLogistics
import com.brivaro.app.data.repositories.OffrePharmacie
import com.brivaro.app.data.restaurant.Plat
import com.brivaro.app.domain.marketplace.EnchereInversee
import com.brivaro.app.domain.marketplace.OffreEnchereInversee
import com.brivaro.app.domain.swap.Swap
import finance.screens.FinanceDetailScreen
import finance.FinanceViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import marketplace.MarketplaceEnchereBlock
import marketplace.MarketplaceOffreBlock
import marketplace.MarketplaceState
import marketplace.MarketplaceViewModel
import swap.SwapLoadBlock
import swap.SwapScreenModel

// Click handler shared by several screens; `action` selects what is done with the captured values.
class SwitchAction(
    private val firstCaptured: Any?,
    private val secondCaptured: Any?,
    private val thirdCaptured: Any?,
    private val action: Int
) : () -> Unit {

    /**
     * Reorders the arguments into first=sejour, second=state, third=navigator and fixes action to
     * 3, matching the casts in branch 3.
     */
    constructor(navigator: Navigator, sejour: SejourDisponible, rechercheState: State<*>) :
        this(sejour, rechercheState, navigator, 3)

    /**
     * Runs on the caller's thread. Branches that launch return as soon as the block is scheduled,
     * so the effects of those blocks happen later.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                val navigator = thirdCaptured as Navigator
                val model = firstCaptured as SwapScreenModel
                val swapId = (secondCaptured as Swap).id
                // Wraps navigator.push as a plain function, so the launched block receives only a
                // callback and not the Navigator.
                val push: (Screen) -> Unit = { navigator.push(it) }
                model.screenModelScope.launch(block = SwapLoadBlock(model, swapId, push))
            }
            1 -> {
                val module      = thirdCaptured as ObjetCarteModule
                // Function types are erased, so this cast checks only that the value is some
                // two-argument function. Parameter types are checked when it is called.
                val setEditing  = firstCaptured as (String, ObjetCarteModule) -> Unit
                val key         = (secondCaptured as ModuleCarteInfo).cle
                setEditing(key, module)
            }
            2 -> {
                val contribution = thirdCaptured as Contribution
                val vm           = firstCaptured as FinanceViewModel
                val activationId = (secondCaptured as FinanceDetailScreen).activationId
                // Stores the pair (activationId, montant). update may rerun this lambda if uiState
                // changes concurrently, so the lambda only copies state.
                vm.uiState.update { it.copy(contributionEnCoursEdition = activationId to contribution.montant) }
            }
            3 -> {
                val navigator  = thirdCaptured as Navigator
                val sejour     = firstCaptured as SejourDisponible
                // Reads the State's value at click time rather than when the action was built, so
                // the dates and traveller count reflect the latest search.
                val rechercheState = (secondCaptured as State<*>).value as SejourRechercheState
                navigator.push(
                    SejourFicheScreen(
                        bienId = sejour.id,
                        arrivee  = rechercheState.arrivee?.toString(),
                        depart   = rechercheState.depart?.toString(),
                        voyageurs = rechercheState.voyageurs,
                        capaciteMax = sejour.capaciteMax,
                        nombreLits = sejour.nombreLits,
                        equipements = ParamsMapper.encode(sejour.equipements)
                    )
                )
            }
            4 -> {
                val screenModel    = firstCaptured as LogisticsViewModel
                val transporteurId = thirdCaptured as String
                val expedition     = secondCaptured as ExpeditionLogistics
                screenModel.screenModelScope.launch(
                    block = LogisticsRequestBlock(screenModel, expedition.id, transporteurId)
                )
            }
            5 -> {
                val vmState      = secondCaptured as MarketplaceViewModel
                // Like branch 3, the selection is read when clicked, not captured as a value.
                val selectedId   = ((thirdCaptured as State<*>).value as MarketplaceState).enchereSelectionnee
                val enchere      = firstCaptured as EnchereInversee
                // Acts as a toggle. If auction 5 is selected and 5 is clicked, the selection and
                // its offer list are cleared. Clicking 7 instead launches the load block for 7.
                if (selectedId == enchere.id) {
                    vmState.uiState.update { it.copy(enchereSelectionnee = null, demandesOffres = emptyList()) }
                } else {
                    vmState.screenModelScope.launch(
                        block = MarketplaceEnchereBlock(vmState, enchere.id)
                    )
                }
            }
            6 -> {
                val vm     = firstCaptured as MarketplaceViewModel
                val enchere = secondCaptured as EnchereInversee
                val offre   = thirdCaptured as OffreEnchereInversee
                vm.screenModelScope.launch(
                    block = MarketplaceOffreBlock(vm, enchere.id, offre.id)
                )
            }
            7 -> {
                val shopService  = secondCaptured as ShopService
                val selectedPlat = firstCaptured as Plat
                // Unchecked generic cast. This branch only writes a Plat into the state.
                val platOptionnel = thirdCaptured as MutableState<Any?>
                // A dish without options is opened directly with an empty addToCart map. Otherwise
                // the dish is stored in platOptionnel for the screen to read.
                if (selectedPlat.options.isEmpty()) {
                    shopService.openPlat(
                        plat = selectedPlat,
                        addToCart = emptyMap()
                    )
                } else {
                    platOptionnel.value = selectedPlat
                }
            }
            else -> {
                val screenModel = firstCaptured as SanteViewModel
                val offre       = thirdCaptured as OffrePharmacie
                val ligne       = secondCaptured as ComparaisonOffres
                // Passes the request id taken from the comparison line together with the chosen
                // pharmacy offer's id.
                screenModel.screenModelScope.launch(
                    block = DeleteEvenement(screenModel, ligne.demande.id, offre.id)
                )
            }
        }
    }
}
