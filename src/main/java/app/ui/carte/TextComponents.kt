package app.ui.carte

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.ui.compat.composeIn

/** The cards' texts in the compiled form their restart lambdas call (the Composer amid the arguments). */
object TextComponents {
    /** [text] in [style] and [color] (a packed Compose colour), on at most [maxLines] lines, cut with an ellipsis. */
    @JvmStatic
    fun StyledText(
        text: String,
        style: TextStyle,
        color: Long,
        modifier: Modifier?,
        maxLines: Int,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composeIn(composer, 0) {
        Text(text, modifier ?: Modifier, color = Color(color.toULong()), style = style,
            maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE, overflow = TextOverflow.Ellipsis)
    }
}
