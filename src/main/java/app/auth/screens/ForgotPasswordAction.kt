/*
 * Turns an integer code into a click handler over the auth view model. Code 0 sends a reset code.
 * Codes 1 and 2 flip a boolean flag and clear message fields. Any other code verifies a PIN.
 */
package app.auth.screens

import androidx.compose.runtime.MutableState
import app.auth.flow.AuthViewModel
import kotlinx.coroutines.flow.update

// Unified click action: dispatches based on `type` to the matching view model action or state reset.
internal class ForgotPasswordAction(
    private val type: Int,
    private val viewModel: AuthViewModel,
    private val inputState: MutableState<*>,
    ) : () -> Unit {
            override fun invoke() {
                when (type) {
                    // inputState must hold a String here. Trimming means " 0612345678 " sends the
                    // same value as the bare number.
                    0 -> { viewModel.sendResetCode((inputState.value as String).trim()) }
                        1 -> {
                            @Suppress("UNCHECKED_CAST")
                            val flag = inputState as MutableState<Boolean>
                            // Types 1 and 2 require the state to hold a Boolean; any other value
                            // fails on this read.
                            flag.value = !flag.value
                            viewModel.mutableState.update { it.copy(infoMessage = null, infoSuccess = false) }
                        }
                        2 -> {
                            @Suppress("UNCHECKED_CAST")
                            val flag = inputState as MutableState<Boolean>
                            flag.value = !flag.value
                            viewModel.mutableState.update { it.copy(dialogMessage = null, dialogSuccess = false) }
                            // dialogResult is cleared in its own update, after the message and
                            // success fields.
                            viewModel.mutableState.update { it.copy(dialogResult = null) }
                        }
                        else -> viewModel.verifyPin(inputState.value as String)
                    }
                }
              }
