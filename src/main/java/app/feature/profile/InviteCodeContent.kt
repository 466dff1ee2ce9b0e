/*
 * Builds the invite-code dialog body from shared state: the current ParrainageState's error and
 * warning messages, each shown only when non-null, sit above a single-line text field. The field
 * reads codeState and writes every edit back through StateTextSetter kind 0, which stores the
 * string unchanged.
 */
package app.feature.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.presentation.ParrainageState

/**
 * Text of the invite code dialog: state messages followed by the code input.
 */
class InviteCodeContent(private val uiState: State<ParrainageState>, private val textColor: Color, private val codeState: MutableState<Any?>) {
    @Composable
    operator fun invoke() {
        Column {
            val text = uiState.value.errorMessage
            if (text != null) {
                Text(text = text, color = textColor, fontSize = 13.sp)
            }
            val warning = uiState.value.warningMessage
            if (warning != null) {
                Text(text = warning, color = AppColors.colors().warning, fontSize = 13.sp)
            }
            Spacer(Modifier.height(8.dp))
            // The cast needs codeState to hold a String, so null or any other type throws and the
            // owner must seed it with text.
            val code = codeState.value as String
            @Suppress("UNCHECKED_CAST")
            val onCodeChange = remember { StateTextSetter(0, codeState) } as (String) -> Unit
            OutlinedTextField(
                value = code,
                onValueChange = onCodeChange,
                label = { ScreenComposableLambdas.footerLambda(currentComposer, 0) },
                singleLine = true
            )
        }
    }
}
