package screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The Express page's fixed tab labels (`ExpressComposables.headerLambda`/`footerLambda`, the page's first two
 * singletons; the glue `app.composables.ScreenContentLambda` 19 sets them on its « Envoyer » and « Historique » chips,
 * « Suivre »'s label reads the page's state).
 */
object ExpressSections {
    @JvmField val header: @Composable () -> Unit = { Text("Envoyer") }
    @JvmField val footer: @Composable () -> Unit = { Text("Historique") }
}
