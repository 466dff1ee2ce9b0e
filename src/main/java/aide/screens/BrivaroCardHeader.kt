/*
 * Draws a header card's title above its subtitle in a column at the top start of the enclosing
 * box, both in the palette's text color.
 */
package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.actions.ComposeUtils
import app.theme.AppColors

/** Title and subtitle shown inside the help header card. */
class BrivaroCardHeader(private val title: String, private val subtitle: String) {
    /**
     * Declared as an operator extension on BoxScope, so it can only be called from inside a Box's
     * content. The Column gets a bare Modifier, so it is only as large as its two texts.
     */
    @Composable
    operator fun BoxScope.invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = title, color = AppColors.palette().textColor, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            ComposeUtils.addSpacer(8, Modifier)
            // The subtitle is drawn at 78% of the text color's alpha. The explicit 20.sp takes
            // precedence over the bodyMedium font size, because Text's own parameters override
            // those in its style.
            Text(text = subtitle, color = AppColors.palette().textColor.copy(alpha = 0.78f), fontSize = 20.sp, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
