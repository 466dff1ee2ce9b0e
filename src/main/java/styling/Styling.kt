package styling

import androidx.compose.ui.graphics.Color

/** The theme whose palette colours a styled label (glue `app.actions.ComposeLambda` else). */
typealias StyleTheme = app.theme.AppColors

/** A label's text as it is to be drawn: its colour and emphasis. */
class StyleBuilder {
    var text: String = ""
    var color: Color = Color.Unspecified
    var emphasized: Boolean = false
    var emphasis: Int = 0
}

/** An emphasis: its [level] is 1 when [enabled]. */
class EmphasisSpec {
    var enabled: Boolean = false
    val level: Int get() = if (enabled) 1 else 0
}
