package app.ui.form

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import agriculture.screens.DialogDismissLambda
import app.feature.ads.ComposeContentLambda
import app.ui.components.BadgeStatus
import app.ui.components.BrivaroBadgeLabel

/** Pieces of the map options that the merged lambdas call. */
object CarteOptions {
    /** [text] in the ARGB colour [colour], on a tint of it. */
    @Composable
    @JvmStatic
    fun ColoredLabel(text: String, colour: Long) =
        BrivaroBadgeLabel(text, status = BadgeStatus.CUSTOM, customColor = Color(colour))

    /**
     * The map's options as a dialog, which the restart lambda `ComposableSwitchLambda` 0 draws again:
     * shown while [shown], [content] its body and [dismiss] its button; a tap outside hands false to
     * [onShownChange] when [dismissible].
     */
    @Composable
    @JvmStatic
    fun OptionsPanel(
        modifier: Modifier, shown: Boolean, dismissible: Boolean, onShownChange: (Boolean) -> Any?,
        content: ComposeContentLambda, dismiss: DialogDismissLambda,
    ) {
        if (shown) AlertDialog(
            onDismissRequest = { if (dismissible) onShownChange(false) },
            confirmButton = { dismiss(currentComposer, 0) },
            modifier = modifier,
            text = { content(currentComposer, 0) },
        )
    }
}
