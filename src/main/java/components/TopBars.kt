package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.ui.components.ScreenScaffold

/**
 * The app's top bar in the compiled form the glue `app.agence.screens.ScreenLambda` calls from plain
 * functions (title, modifier, subtitle, back, actions, centred, colour, then the composer and its
 * masks): [ScreenScaffold.render] with the actions a [ComposableLambda].
 */
object TopBars {
    @JvmStatic
    fun bar(
        title: String?, modifier: Modifier?, subtitle: String?, onBack: (() -> Unit)?, actions: ComposableLambda?,
        centre: Boolean, containerColor: Long, composer: Composer, changed: Int, defaults: Int,
    ) = ScreenScaffold.render(title.orEmpty(), modifier, subtitle, onBack, actions?.let { a -> { a(this, currentComposer, 0) } }, centre, containerColor, composer, changed, defaults)

    /** The same bar with every argument given (no defaults mask). */
    @JvmStatic
    fun compactBar(
        title: String?, modifier: Modifier?, subtitle: String?, onBack: (() -> Unit)?, actions: ComposableLambda?,
        centre: Boolean, containerColor: Long, composer: Composer, changed: Int,
    ) = bar(title, modifier, subtitle, onBack, actions, centre, containerColor, composer, changed, 0)
}
