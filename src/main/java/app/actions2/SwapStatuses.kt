package app.actions2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.appColors

/** A swap's status as a label. */
object SwapStatuses {
    @JvmStatic @Composable
    fun StatusLabel(text: String) = Text(text, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.SemiBold, color = appColors().info)
}
