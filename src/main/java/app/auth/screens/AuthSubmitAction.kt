package app.auth.screens

import androidx.compose.runtime.MutableState
import app.auth.flow.AuthViewModel

// Unified click action: dispatches based on `type` to the matching view model action.
internal class AuthSubmitAction(
    private val type: Int,
    private val viewModel: AuthViewModel,
    private val telephoneState: MutableState<String>,
    private val passwordState: MutableState<String>,
) : () -> Unit {
            override fun invoke() {
                when (type) {
                    // Only login trims the phone number. Passwords are never trimmed, because
                    // spaces may be part of them.
                    0 -> { viewModel.login(telephoneState.value.trim(), passwordState.value) }
                    else -> viewModel.changePassword(telephoneState.value, passwordState.value)
                }
    }
}
