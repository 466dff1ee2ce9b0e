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

    /** A notice of the help centre's pages, coloured by its [kind] (`app.feature.ads.DispatchComposable` 7). */
    @JvmStatic @Composable
    fun Alert(kind: AlertKind, title: String, message: String) = AideNotice(kind.colour(), title, message)

    /** A titled card (`app.feature.ads.DispatchComposable` 8): [title], [subtitle], then [content]. */
    @JvmStatic
    fun Card(title: String, subtitle: String, content: Function3<ColumnScope, androidx.compose.runtime.Composer, Int, Any?>, composer: androidx.compose.runtime.Composer, changed: Int) =
        AideComponents.Card(title, subtitle, content, composer, changed, 0)
}
