/*
 * Four composables fix the style of reminder texts and hand the text straight to Material's Text;
 * only the title is bold, and only the caption uses the secondary colour.
 */
package rappel

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.appColors

/** The reminders' texts in their four styles: title, subtitle, body and caption. */
object RappelText {
    /**
     * Bold overrides whatever weight titleMedium carries.
     */
    @JvmStatic @Composable
    fun RappelTitle(text: String) = Text(text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = appColors().texte)

    @JvmStatic @Composable
    fun RappelSubtitle(text: String) = Text(text, style = MaterialTheme.typography.titleSmall, color = appColors().texte)

    @JvmStatic @Composable
    fun RappelBody(text: String) = Text(text, style = MaterialTheme.typography.bodyMedium, color = appColors().texte)

    /**
     * Normal weight is forced, whatever bodySmall sets.
     */
    @JvmStatic @Composable
    fun RappelCaption(text: String) = Text(text, style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Normal, color = appColors().texteSecondaire)
}
