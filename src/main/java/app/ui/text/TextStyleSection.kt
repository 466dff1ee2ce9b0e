package app.ui.text

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** A part of a page whose texts take one colour and style, as its restart lambda (`aide.screens.MultiContentLambda` 1) calls it. */
object TextStyleSection {
    /** [content] with its texts in [color] (at [alpha]) and [style]. */
    @Composable @JvmStatic @JvmName("textStyleSection")
    fun textStyleSection(color: Color, style: TextStyle = LocalTextStyle.current, alpha: Float = 1f, content: @Composable () -> Unit) =
        CompositionLocalProvider(LocalContentColor provides color.copy(alpha = color.alpha * alpha), LocalTextStyle provides style.merge(color = color.copy(alpha = color.alpha * alpha)), content = content)
}
