package aide.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import app.ui.components.InfoRow
import app.ui.components.TitledSection

/** La liste des étapes d'un trajet des pages d'aide : une ligne étape / détail. */
object StopList {
    @Composable @JvmStatic
    fun StopRow(label: String, value: String) = InfoRow(label, value)

    /** Le titre du trajet au-dessus de ses étapes. */
    @Composable @JvmStatic
    fun StopTitle(text: String) = Text(text, style = MaterialTheme.typography.titleSmall)

    /** Le trajet : [title] et [subtitle] (un appui lance [onClick]), puis ses étapes [content]. */
    @Composable @JvmStatic
    fun stopList(title: String, subtitle: String, onClick: () -> Unit, content: @Composable () -> Any?) =
        TitledSection(title, subtitle, onClick, content)

    /** A services help page: its title and subtitle, the back arrow running [onBack], then [content]. */
    @Composable @JvmStatic
    fun Card(title: String, subtitle: String, onBack: () -> Any?, content: @Composable ColumnScope.() -> Any?) =
        AidePage(title, subtitle, onBack, content)

    /** A tip of a services page, coloured by its [kind] (the glue `app.feature.ads.DispatchComposable` 10 restarts it). */
    @Composable @JvmStatic
    fun Tip(kind: TipKind, title: String, message: String) = AideNotice(kind.colour(), title, message)
}
