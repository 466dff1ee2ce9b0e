package app.ui.composables

import androidx.compose.runtime.MutableState
import app.auth.flow.AuthViewModel

/** The security page's « Mettre à jour le PIN »: the new PIN, after the current one (none when the account has no PIN). */
class PinChangeAction(
    private val viewModel: AuthViewModel,
    private val hasNoPin: Boolean,
    private val currentPin: MutableState<String>,
    private val newPin: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = viewModel.changeWalletPin(if (hasNoPin) null else currentPin.value, newPin.value)
}
