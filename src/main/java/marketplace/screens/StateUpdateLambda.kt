package marketplace.screens

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import com.brivaro.app.data.repositories.JobContractType
import com.brivaro.app.data.repositories.PricingMode
import com.brivaro.app.feature.wallet.WalletUiState as WalletState

/**
 * Shared input callback that writes the received value into [state]; [kind] selects how the input is handled.
 */
class StateUpdateLambda(
    val kind: Int,
    val state: MutableState<*>
) : (Any?) -> Any? {

    /**
     * Each kind expects one value type, and a mismatched value throws ClassCastException at the
     * cast. Kind 28 returns a Boolean; all others return Unit.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0, 19, 20 -> update(value as Boolean)
            4, 22 -> update(value as Int)
            1, 2, 3, 5, 6, 7, 8, 11, 12, 16, 17, 18, 21, 23, 27 -> update(value as String)
            // Keeps only the digits of the input
            9, 13, 14 -> update((value as String).filter { it.isDigit() })
            // A label that matches no entry leaves the state unchanged.
            10 -> {
                val text = value as String?
                JobContractType.entries.firstOrNull { it.libelle == text }?.let { update(it) }
            }
            15 -> {
                val text = value as String?
                val selected = PricingMode.entries.firstOrNull { it.libelle == text }
                // Selecting the current mode again clears the selection
                update(if (selected != null && selected !== state.value) selected else null)
            }
            // Accepts at most six characters, all digits
            24, 25 -> {
                val text = value as String
                if (text.length <= 6 && text.all { it.isDigit() }) {
                    update(text)
                }
            }
            // Unlike kinds 24 and 25, over-long or non-digit input is trimmed rather than
            // rejected.
            26 -> update((value as String).filter { it.isDigit() }.take(6))
            28 -> {
                value as ModalBottomSheetValue
                // Sheet state changes are refused while the state is loading
                return !(state.value as WalletState).isLoading
            }
            else -> (value as String?)?.let { update(it) }
        }
        return Unit
    }

    /**
     * The state must hold the type that matches kind, since this cast is not checked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun update(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
