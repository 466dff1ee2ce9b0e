/*
 * Renders the current auth error as one padded line of 13 sp text in the given color.
 */
package app.auth.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.flow.AuthState

internal class LoginErrorContent(
    private val color: Color,
    private val uiState: State<AuthState>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // scope is unused. When errorMessage is null, an empty string is shown, and its 16 dp
        // padding still takes up space.
        Text(
            text = uiState.value.errorMessage ?: "",
            modifier = Modifier.padding(16.dp),
            color = color,
            fontSize = 13.sp,
        )
    }
}
