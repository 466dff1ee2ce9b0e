/*
 * Shows a single bold line with the number of available properties, taken from the feature's UI
 * state, padded 16 dp sideways and 8 dp vertically.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feature.immobilier.ImmobilierUiState

@Composable
fun AvailableCountHeader(
    textColor: Color,
    uiState: State<ImmobilierUiState>
) {
    // Reading uiState.value here makes this text recompose whenever that state changes.
    Text(
        text = "${uiState.value.availableCount} bien(s) disponible(s)",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = textColor,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold
    )
}
