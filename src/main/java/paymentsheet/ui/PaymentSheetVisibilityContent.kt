/*
 * Draws a translucent overlay box whose height follows heightState, with OverlayContent centred
 * inside it.
 */
package paymentsheet.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.processing.FocusHelper

class PaymentSheetVisibilityContent(
    val heightState: MutableState<Dp>,
    val state: MutableState<FocusHelper?>,
    val compact: Boolean,
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        // requiredHeight imposes the height from heightState even past the parent's constraints,
        // and reading .value here recomposes the box when that state changes; the surface colour
        // at 90% opacity lets content underneath show faintly.
        Box(
            modifier = Modifier
                .requiredHeight(heightState.value)
                .fillMaxWidth()
                .background(
                    MaterialTheme.colors.surface.copy(alpha = 0.9f)
                ),
            contentAlignment = Alignment.Center,
        ) {
            // state.value may be null and is passed on as is, together with compact.
            OverlayContent(compact, state.value)
        }
    }
}
