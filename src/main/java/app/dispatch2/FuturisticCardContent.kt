/*
 * Builds the body of the code card from the current UI state: a prompt line, a QR camera 260 dp
 * tall and a button below it, spaced 8 dp apart. Each callback is a small object held in remember
 * and keyed on the values it captures, so it is rebuilt only when those values change.
 */
package app.dispatch2

import app.assistant.DeviceFeature
import app.assistant.ParameterKind
import app.assistant.AideHelpArticle
import app.assistant.FuturisticState
import app.ui.components.Button
import app.theme.AppColors
import app.actions.QrCamera
import app.ui.callbacks.DispatchCallback
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content of the code card: the current question, the code scanner and a button to type the
 * code instead.
 */
class FuturisticCardContent(
    private val actions: ParameterKind,
    private val viewModel: AideHelpArticle,
    private val callbacks: DeviceFeature,
    private val uiState: State<FuturisticState>,
) {

    @Composable
    operator fun BoxScope.invoke() {
        Column(
             verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // An empty question string falls back to the fixed prompt, so the line is never blank.
            Text(
                text = uiState.value.question.ifEmpty { "Visez le code" },
                style = MaterialTheme.typography.bodyLarge,
                color = AppColors.colors().highlight,
            )

            // The read callback is built from actions and viewModel with code 4, while cancel uses
            // viewModel and callbacks.
            QrCamera(
                onRead = remember(actions, viewModel) { DispatchCallback(4, actions, viewModel) },
                onCancel =
                    remember(viewModel, callbacks) {
                        DialogContentHolder(
                            viewModel,
                            callbacks,
                            0,
                        )
                    },
                modifier =
                    Modifier.fillMaxWidth()
                        .height(260.dp),
            )

            // Shares the DialogContentHolder type with the camera's cancel callback, differing
            // only in the integer mode (1 here, 0 there).
            Button(
                text = "Je tape le code",
                onClick =
                    remember(viewModel, callbacks) {
                        DialogContentHolder(viewModel, callbacks, 1)
                    },
            )
        }
    }
}
