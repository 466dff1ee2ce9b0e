package payment

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** A payment form's model: the [options] offered and the one selected. */
class PaymentViewModel(options: List<Any>) : ScreenModel {
    val state = MutableStateFlow(PaymentUiState(options = options))

    fun select(option: Any?) = state.update { PaymentUiState(option, it.options) }
}
