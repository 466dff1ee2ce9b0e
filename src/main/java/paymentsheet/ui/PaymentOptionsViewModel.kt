/*
 * Holds the UI state for a list of payment options and routes user events out to callbacks. The
 * constructor takes the item list, edit and remove permissions and selection sources as providers
 * or flows; init reads them into one PaymentOptionsUiState and then launches eight coroutine
 * blocks in scope, each given this instance. The selected list item is derived by buildItems from
 * the current selection, falling back to the most recently saved payment method.
 */
package paymentsheet.ui

import app.callbacks.DismissCallback
import app.config.AddressMode
import app.config.ApplePay
import app.config.CashPayment
import app.config.GooglePay
import app.config.Link
import app.config.NoSpeedChoice
import app.config.SavedPaymentMethod
import app.config.SpeedModel
import app.mapping.ViewAction
import app.math.OptionsBuilder
import app.model.PaymentMethod
import app.options.PaymentOptionsItem
import app.payment.ReferenceRouter
import app.state.ClientSecretProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PaymentOptionsViewModel(
    val paymentOptionsItems: ClientSecretProvider<List<PaymentOptionsItem>>,
    val editing: MutableStateFlow<Boolean>,
    val canEdit: ClientSecretProvider<Boolean>,
    val canRemove: ClientSecretProvider<Boolean>,
    val onDismiss: DismissCallback,
    val isProcessing: StateFlow<Boolean>,
    val clientSecretProvider: ClientSecretProvider<*>,
    val currentSelection: StateFlow<AddressMode?>,
    val mostRecentlySelectedSavedPaymentMethod: StateFlow<PaymentMethod?>,
    val onAddNewPaymentMethod: ActionHandler,
    val onItemSelected: ReferenceRouter,
    val onUserSelection: UserSelectionCallback,
    val shouldShowGooglePay: Boolean,
) {
    val scope = CoroutineScope(Wb.N_2.b + Wb.E_2.e())

    // Only selections that can be shown in the list are kept from the current selection.
    val selection = MutableStateFlow<AddressMode?>(
        when (val value = currentSelection.value) {
            is SpeedModel, is GooglePay, is SavedPaymentMethod -> value
            else -> null
        }
    )
    /**
     * uiStateFlow and uiState are given the same flow object in init, so an update through either
     * is seen by collectors of both.
     */
    val uiStateFlow: MutableStateFlow<PaymentOptionsUiState>
    val uiState: MutableStateFlow<PaymentOptionsUiState>

    init {
        // Each provider is read once here to build the initial state.
        val paymentOptionsItems = paymentOptionsItems.valueProvider()
        uiStateFlow = MutableStateFlow(
            PaymentOptionsUiState(
                paymentOptionsItems,
                buildItems(
                    selection.value,
                    mostRecentlySelectedSavedPaymentMethod.value,
                    paymentOptionsItems,
                ),
                editing.value,
                isProcessing.value,
                canEdit.valueProvider(),
                canRemove.valueProvider(),
            )
        )
        // Both state properties are assigned before any launch, so a block that reads them through
        // this instance finds them set.
        uiState = uiStateFlow

        scope.launch(block = PaymentOptionsItemsObserver(this, null))
        scope.launch(block = EditingObserver(this, null))
        scope.launch(block = CanEditObserver(this, null))
        scope.launch(block = CanRemoveObserver(this, null))
        scope.launch(block = ProcessingObserver(this, null))
        scope.launch(block = SelectionObserver(this, null))
        scope.launch(block = CurrentSelectionObserver(this, null))
        scope.launch(block = SavedSelectionObserver(this, null))
    }

    fun onEvent(event: ViewAction) {
        when (event) {
            is ItemSelected -> onItemSelected(event.item)
            is PaymentSelectionChanged -> {
                // The local selection is updated first, so by the time onUserSelection runs,
                // selection already holds the new value.
                val paymentSelection = event.paymentSelection
                selection.value = paymentSelection
                onUserSelection(paymentSelection, true)
            }
            // Runs the ActionHandler given at construction; what it does depends on the tag it was
            // built with.
            AddNewPaymentMethod -> onAddNewPaymentMethod()
            Dismiss -> onDismiss()
        }
    }

    companion object {
        fun buildItems(
            paymentMethodSelection: AddressMode?,
            savedSelection: PaymentMethod?,
            paymentOptionsItems: List<PaymentOptionsItem>,
        ): PaymentOptionsItem? {
            // Selections that are not listed fall back to the most recently saved payment method.
            val displayedPaymentSelection = when (paymentMethodSelection) {
                is SavedPaymentMethod,
                is SpeedModel,
                is GooglePay,
                is Link -> paymentMethodSelection
                is NoSpeedChoice,
                is ApplePay,
                is CashPayment,
                null -> null
            } ?: savedSelection?.let { paymentMethod ->
                SavedPaymentMethod(paymentMethod, null, null)
            }
            return OptionsBuilder.findSelected(paymentOptionsItems, displayedPaymentSelection)
        }
    }
}
