package scaffold

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.SectionTitle
import layouts.ScaffoldContent

/** Columns inside a page's padding, in their compiled form (the glue `app.airtime.ComposableContentRenderer` 18, 19 restarts them). */
object PaddedLayouts {
    /** [entete], then [contenu], then [pied], within [padding]. */
    @Composable @JvmStatic
    fun paddedColumn(padding: PaddingValues, contenu: @Composable ColumnScope.() -> Unit, modifier: Modifier, entete: @Composable () -> Any?, pied: @Composable () -> Any?) =
        Column(modifier.padding(padding)) {
            entete()
            contenu()
            pied()
        }

    /** [page]'s title, then [entete] and [contenu], within [padding]. */
    @Composable @JvmStatic
    fun paddedContent(padding: PaddingValues, contenu: @Composable ColumnScope.() -> Unit, modifier: Modifier, page: ScaffoldContent, entete: @Composable () -> Any?) =
        Column(modifier.padding(padding)) {
            SectionTitle(page.titre)
            entete()
            contenu()
        }
}
