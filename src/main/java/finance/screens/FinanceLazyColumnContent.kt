/*
 * Builds the items of a lazy list for one of three layouts: finance activation, marketplace quote,
 * or health consultations. Each constructor fixes kind and stores its arguments in generic state
 * and value slots. invoke later switches on kind and casts those slots back to the types its
 * constructor put there. Conditional items are chosen from uiState.value at the moment the list
 * content is built.
 */
package finance.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.finance.SimulationActivation
import com.brivaro.app.data.marketplace.DevisCommande
import com.brivaro.app.feature.finance.FinanceUiState
import com.brivaro.app.feature.finance.FinanceViewModel
import app.presentation.ConsultationsState
import app.presentation.SanteViewModel
import feature.sante.screens.ConsultationItem
import feature.sante.screens.DoctorListConstants
import feature.sante.screens.HistoryItem
import feature.sante.screens.PrimarySectionItem
import feature.sante.screens.SecondarySectionItem
import feature.sante.screens.SectionTogglesItem
import keys.ListItemKeys
import location.Address
import location.LocationState
import marketplace.MarketplaceUiState
import marketplace.MarketplaceViewModel
import marketplace.screens.ContractSummaryItem
import marketplace.screens.DevisItemKeys
import marketplace.screens.DevisLineItem
import marketplace.screens.MarketplaceMessage
import marketplace.screens.MarketplaceNote
import marketplace.screens.OrderActionsItem
import marketplace.screens.PromoCodeItem

/**
 * Lazy column content shared by three screens; [kind] selects which list is built.
 */
class FinanceLazyColumnContent : (LazyListScope) -> Unit {
    /**
     * 0 is set by the FinanceViewModel constructor, 1 by the marketplace constructor and 2 by the
     * SanteViewModel constructor. invoke sends every value other than 0 and 1 to the health
     * branch.
     */
    val kind: Int
    val firstState: MutableState<*>
    val secondState: MutableState<*>
    /**
     * The meaning of each generic slot depends on kind. A slot filled with a different type than
     * invoke expects fails at its cast with a ClassCastException.
     */
    val firstValue: Any
    val thirdState: MutableState<*>
    val fourthState: MutableState<*>
    val secondValue: Any
    val thirdValue: Any
    val uiState: State<*>
    val fourthValue: Any

    /**
     * Health layout: the view model goes in firstValue, and the three extra MutableStates go in
     * secondValue, thirdValue and fourthValue.
     */
    constructor(santeViewModel:SanteViewModel,firstState:MutableState<*>,secondState:MutableState<*>,thirdState:MutableState<*>,fourthState:MutableState<*>,secondValue:MutableState<*>,thirdValue:MutableState<*>,fourthValue:MutableState<*>,uiState:State<*>) {
        kind = 2
        this.firstState = firstState
        this.secondState = secondState
        this.firstValue = santeViewModel
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.secondValue = secondValue
        this.thirdValue = thirdValue
        this.uiState = uiState
        this.fourthValue = fourthValue
    }

    /**
     * Finance layout: the tab index goes in firstValue, the view model in secondValue, the mode
     * string in thirdValue and the navigator in fourthValue.
     */
    constructor(financeViewModel:FinanceViewModel,mutableIntState:MutableIntState,firstState:MutableState<*>,secondState:MutableState<*>,thirdState:MutableState<*>,fourthState:MutableState<*>,uiState:State<*>,navigator:Navigator,selectedMode:String) {
        kind = 0
        this.firstValue = mutableIntState
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.secondValue = financeViewModel
        this.thirdValue = selectedMode
        this.uiState = uiState
        this.fourthState = fourthState
        this.fourthValue = navigator
    }

    /**
     * Marketplace layout: the view model goes in firstValue, the address in secondValue, the
     * location state in thirdValue and the DevisCommande in fourthValue.
     */
    constructor(uiState:State<*>,marketplaceViewModel:MarketplaceViewModel,address:Address,locationState:LocationState,firstState:MutableState<*>,secondState:MutableState<*>,devisCommande:DevisCommande,thirdState:MutableState<*>,fourthState:MutableState<*>) {
        kind = 1
        this.uiState = uiState
        this.firstValue = marketplaceViewModel
        this.secondValue = address
        this.thirdValue = locationState
        this.firstState = firstState
        this.secondState = secondState
        this.fourthValue = devisCommande
        this.thirdState = thirdState
        this.fourthState = fourthState
    }

    override operator fun invoke(lazyListScope:LazyListScope) {
        when (kind) {
            0 -> {
                // Order matters: items appear in the list in the order they are added, so the
                // header is added first and the footer last.
                lazyListScope.item(content = FinanceItems.activationHeader)
                val selectedTab = firstValue as MutableIntState
                lazyListScope.item { ActivationTypeItem(selectedTab)(this) }
                lazyListScope.item { ScreenContentItem(firstState)(this) }
                lazyListScope.item { FeeListItem(secondState)(this) }
                lazyListScope.item { ChargeCardItem(thirdState)(this) }
                val viewModel = secondValue as FinanceViewModel
                val selectedMode = thirdValue as String
                // FormContent and FinanceActionItem both receive the same firstState, thirdState
                // and fourthState, so edits made in the form are visible to the action item.
                lazyListScope.item { FormContent(viewModel, selectedMode, firstState, uiState, thirdState, fourthState)(this) }
                // The activation result and the message each add an item only when non-null.
                // Before a simulation, the list therefore goes straight from the form to the
                // actions.
                val activation: SimulationActivation? = (uiState.value as FinanceUiState).activation
                if (activation != null) {
                    lazyListScope.item { SimulationActivationItem(activation)(this) }
                }
                val message = (uiState.value as FinanceUiState).message
                if (message != null) {
                    lazyListScope.item { SimulationMessageItem(message)(this) }
                }
                val navigator = fourthValue as Navigator
                lazyListScope.item { FinanceActionItem(viewModel, selectedMode, navigator, uiState, secondState, firstState, thirdState, fourthState)(this) }
                lazyListScope.item(content = FinanceItems.activationFooter)
            }
            1 -> {
                val lines = (uiState.value as MarketplaceUiState).items
                val viewModel = firstValue as MarketplaceViewModel
                // Each quote line gets a stable key from DevisItemKeys(5), so Compose can keep
                // per-line state when lines are added or removed.
                lazyListScope.items(lines, key = DevisItemKeys(5)) { item -> DevisLineItem(item, viewModel) }
                val message = (uiState.value as MarketplaceUiState).message
                if (message != null) {
                    lazyListScope.item { MarketplaceMessage(message) }
                }
                val locationState = thirdValue as LocationState
                val address = secondValue as Address
                // The address and location state are cast back from secondValue and thirdValue,
                // which only the marketplace constructor fills with these types.
                lazyListScope.item { PromoCodeItem(address, locationState, firstState, secondState)(this) }
                val devisCommande = fourthValue as DevisCommande
                lazyListScope.item { ContractSummaryItem(devisCommande, address, thirdState, fourthState, uiState)(this) }
                lazyListScope.item { OrderActionsItem(devisCommande, uiState)(this) }
                val note = (uiState.value as MarketplaceUiState).note
                // The note item is added last and only when the note is non-null, so it follows
                // the order actions.
                if (note != null) {
                    lazyListScope.item { MarketplaceNote(note) }
                }
            }
            else -> {
                lazyListScope.item { SectionTogglesItem(firstState, secondState)(this) }
                // firstState and secondState are read as Booleans that decide whether the primary
                // and secondary sections appear. They are also passed to SectionTogglesItem, which
                // is added above both sections.
                val showPrimary = firstState.value as Boolean
                val viewModel = firstValue as SanteViewModel
                if (showPrimary) {
                    val primaryExtra = secondValue as MutableState<*>
                    val secondaryExtra = thirdValue as MutableState<*>
                    lazyListScope.item { PrimarySectionItem(viewModel, thirdState, fourthState, primaryExtra, secondaryExtra, uiState, firstState)(this) }
                }
                if (secondState.value as Boolean) {
                    val extra = fourthValue as MutableState<*>
                    lazyListScope.item { SecondarySectionItem(viewModel, extra, uiState)(this) }
                }
                lazyListScope.item(content = DoctorListConstants.header)
                // The loading placeholder appears only while loading with no consultations yet.
                // For example, if isLoading is true and three consultations are already present,
                // the three consultations are listed instead.
                if ((uiState.value as ConsultationsState).isLoading && (uiState.value as ConsultationsState).consultations.isEmpty()) {
                    lazyListScope.item(content = DoctorListConstants.loading)
                } else if ((uiState.value as ConsultationsState).consultations.isEmpty()) {
                    lazyListScope.item(content = DoctorListConstants.empty)
                } else {
                    val consultations = (uiState.value as ConsultationsState).consultations
                    // Consultations are keyed through ListItemKeys(26). History items pass no key,
                    // so they are tracked by position.
                    lazyListScope.items(consultations, key = ListItemKeys(26)) { item -> ConsultationItem(item, viewModel) }
                }
                // The history title and rows are added only when history is non-empty, and they
                // always come after the consultations block.
                if ((uiState.value as ConsultationsState).history.isNotEmpty()) {
                    lazyListScope.item(content = DoctorListConstants.historyTitle)
                    val history = (uiState.value as ConsultationsState).history
                    lazyListScope.items(history) { item -> HistoryItem(item) }
                }
                // The footer is added unconditionally, so every health list ends with it.
                lazyListScope.item(content = DoctorListConstants.footer)
            }
        }
    }
}
