package restaurant

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.components.ErrorMessage
import screenmodels.HealthScreenModel
import screenmodels.HealthUiState

/** A list's error row: the state's error and a retry that reloads the list; [kind] names the list. */
fun ErrorRetryItem(kind: Int, screenModel: HealthScreenModel, state: State<HealthUiState>): @Composable LazyItemScope.() -> Unit = {
    ErrorMessage(state.value.error.orEmpty(), onRetry = { screenModel.refresh() })
}
