package app.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The panel and the styled text that their restart lambdas (`PanelComposable`, `StyledTextComposable`) call. */
object SearchField2 {
    /** A panel in [background] with [heading] and [body] in [foreground], raised by [elevation]; a tap runs [onClick]. */
    @JvmStatic @Composable @JvmName("PanelContent")
    fun PanelContent(background: Color, foreground: Color, heading: String, body: String, onClick: () -> Unit, modifier: Modifier, elevation: Dp) =
        Surface(onClick, modifier, color = background, contentColor = foreground, shadowElevation = elevation, shape = RoundedCornerShape(12.dp)) {
            Column(Modifier.padding(16.dp)) {
                Text(heading, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                Text(body, style = MaterialTheme.typography.bodyMedium)
            }
        }

    /** [text] in [style], [weight] and [color]; a tap runs [onClick]. */
    @JvmStatic @Composable @JvmName("StyledText")
    fun StyledText(text: String, onClick: () -> Unit, style: TextStyle = LocalTextStyle.current, weight: FontWeight? = null, color: Color = Color.Unspecified) =
        Text(text, Modifier.clickable(onClick = onClick), color = color, fontWeight = weight, style = style)
}
