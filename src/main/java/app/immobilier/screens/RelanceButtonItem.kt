/*
 * Renders a full-width text button inside a lazy list item that runs the action built by
 * relanceCallback with code 4; the button is disabled while the UI state reports chargement.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.feature.immobilier.ImmobilierUiState
import app.feature.immobilier.ImmobilierViewModel
import evralin.screens.LazyItemContent as RelanceButtonLabel

@Composable
fun LazyItemScope.RelanceButtonItem(
    callbacks: ImmobilierViewModel,
    uiState: State<ImmobilierUiState>,
) {
    val enabled = !uiState.value.chargement
    // The callback is remembered per callbacks instance, so recomposition reuses it until the view
    // model changes; the label comes from RelanceButtonLabel with uiState and 7, applied to the
    // button's content scope.
    TextButton(
        onClick = remember(callbacks) { relanceCallback(callbacks, 4) },
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
    ) { RelanceButtonLabel(uiState, 7)(this) }
}
