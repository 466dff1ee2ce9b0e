package app.ui.composables

import app.theme.AppColors
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.components.InfoRow

/** A row that `ForwardingComposable` restarts. */
object ComposerHelper2 {
    /** [label] on the left, [text] on the right in [color] (the packed value compiled Compose passes). */
    @Composable
    @JvmStatic
    fun render(text: String, label: String, color: Long, modifier: Modifier) =
        InfoRow(label, text, modifier = modifier, valueColor = Color(color.toULong()))

    /** The line between the main page's head, body and foot (`LambdaSingletons.principaleLambda1`). */
    @Composable
    @JvmStatic
    fun show() = HorizontalDivider(color = AppColors.current().textSecondary.copy(alpha = 0.3f))
}
