package app.maps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.compat.composeIn

/**
 * The map's icon buttons, in the compiled form their restart lambda (`app.cart.IconRenderer`) calls
 * them by: changed flags, click, composer, icon, description.
 */
object MapIcons {
    /** An icon on a round pill (« pastille »), as the map's overlays set their buttons. */
    @JvmStatic
    fun PastilleIcon(@Suppress("UNUSED_PARAMETER") changed: Int, onClick: () -> Unit, composer: Composer, icone: ImageVector, description: String) =
        composeIn(composer, 0) {
            androidx.compose.material3.IconButton(onClick, Modifier.size(40.dp).clip(CircleShape).background(AppColors.current().surface)) {
                Icon(icone, description)
            }
        }

    @JvmStatic
    fun IconButton(@Suppress("UNUSED_PARAMETER") changed: Int, onClick: () -> Unit, composer: Composer, icone: ImageVector, description: String) =
        composeIn(composer, 0) { androidx.compose.material3.IconButton(onClick) { Icon(icone, description) } }
}
