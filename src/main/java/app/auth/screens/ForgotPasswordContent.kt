/*
 * Lays out the forgot-password form inside the scaffold's padding: a card, a phone field bound to
 * telephoneState, any current error, a send-code button and a link to code entry. Reading
 * uiState.value during composition makes each part follow state changes. The send button
 * dispatches through ForgotPasswordAction type 0, and the outline button through
 * NavigatorStateAction.
 */
package app.auth.screens

import app.ui.components.ClickableCard
import app.ui.components.FormTextField
import app.ui.components.AppButtons
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth.flow.AuthState
import app.auth.flow.AuthViewModel
import app.actions2.StateUpdateLambda
import app.actions2.NavigatorStateAction
import cafe.adriel.voyager.navigator.Navigator

internal class ForgotPasswordContent(
    private val viewModel: AuthViewModel,
    private val navigator: Navigator,
    private val telephoneState: MutableState<String>,
    private val uiState: State<AuthState>,
) {
    /**
     * Applies the scaffold's inner padding first, then an extra 20 dp margin.
     */
    @Composable
    operator fun invoke(interieur: PaddingValues) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(interieur)
                        .padding(20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    ClickableCard {}
                    Spacer(Modifier.height(24.dp))
                    // The field is disabled while a request is in flight, so the number cannot
                    // change under a pending send.
                    FormTextField(
                        value = telephoneState.value,
                        onValueChange = remember { StateUpdateLambda(14, telephoneState) } as (String) -> Unit,
                        label = null,
                        placeholder = null,
                        leadingIcon = null,
                        helperText = null,
                        isPassword = false,
                        maxLines = 0,
                        isError = null,
                        enabled = !uiState.value.submitting,
                    )
                    // The whole error block, spacer included, is composed only when errorMessage
                    // is non-null, so no gap is left without an error.
                    uiState.value.errorMessage?.let {
                        Spacer(Modifier.height(12.dp))
                        Text(text = it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                    }
                    Spacer(Modifier.height(24.dp))
                    // Keyed on viewModel, so the same action is reused across recompositions. It
                    // reads telephoneState when clicked, not when created.
                    val sendCodeAction = remember(viewModel) { ForgotPasswordAction(0, viewModel, telephoneState) }
                    // Enabled only when the trimmed number has at least 8 characters and nothing
                    // is submitting. For example, "  1234567 " trims to 7 characters and stays
                    // disabled.
                    AppButtons.PrimaryButton(
                        text = "Envoyer le code",
                        onClick = sendCodeAction,
                        loading = uiState.value.submitting,
                        enabled = telephoneState.value.trim().length >= 8 && !uiState.value.submitting,
                        fullWidth = true,
                    )
                    Spacer(Modifier.height(12.dp))
                    // Remembered per navigator, and passes telephoneState and the value 1 to
                    // NavigatorStateAction.
                    AppButtons.OutlineButton(
                        text = "J'ai déjà un code",
                        onClick = remember(navigator) { NavigatorStateAction(navigator, telephoneState, 1) },
                        fullWidth = true,
                    )
                }
    }
}
