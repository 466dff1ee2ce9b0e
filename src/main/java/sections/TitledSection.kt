package sections

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A titled section in its compiled form (the glue `app.airtime.ComposableContentRenderer` 9 restarts it). */
object TitledSection {
    /** [title] and [subtitle], a tap on which runs [onClick], then [content], in [modifier]. */
    @Composable @JvmStatic
    fun titledSection(title: String, subtitle: String, onClick: () -> Unit, modifier: Modifier, content: @Composable () -> Any?) =
        Column(modifier) { app.ui.components.TitledSection(title, subtitle, onClick, content) }
}
