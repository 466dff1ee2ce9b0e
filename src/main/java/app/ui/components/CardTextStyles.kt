package app.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** The text styles of the cards' rows. */
object CardTextStyles {
    @Composable
    fun body(): TextStyle = MaterialTheme.typography.bodyMedium
}
