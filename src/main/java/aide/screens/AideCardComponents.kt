package aide.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.text.font.FontWeight
import app.theme.appColors

/** The help centre's cards: their title. */
object AideCardComponents {
    @JvmStatic @Composable
    fun CardTitle(text: String) = Text(text, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold, color = appColors().texte)

    /** A help card: its title, and its text while [ouverte]. */
    @JvmStatic @Composable
    fun AideCard(carte: AideCardModel, ouverte: Boolean) = Column {
        CardTitle(carte.titre)
        if (ouverte) Text(carte.texte, style = MaterialTheme.typography.bodyMedium, color = appColors().texte)
    }

    /** A root help page (FAQ, real estate, USSD…): its title, its subtitle, then its [content]. */
    @JvmStatic @Composable
    fun aideInfoPage(title: String, subtitle: String, content: @Composable ColumnScope.() -> Any?) = AidePage(title, subtitle, content)

    @JvmStatic @Composable
    fun InfoPage(title: String, subtitle: String, content: @Composable ColumnScope.() -> Any?) = AidePage(title, subtitle, content)

    @JvmStatic @Composable
    fun AideFeaturePage(title: String, subtitle: String, content: @Composable ColumnScope.() -> Any?) = AidePage(title, subtitle, content)
}
