package app.math

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.compat.composeIn
import app.ui.components.MapIconButton

/** The map's round icon button (`MapIconButton`, no description) in the compiled form its restart lambda `app.cart.IconComposable` calls. */
object IconCompose {
    @JvmStatic
    fun render(icon: ImageVector, onClick: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        composeIn(composer, 0) { MapIconButton(icon, null, onClick) }
}
