package app.navigation2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Builds one of the app's vector icons ([app.theme.AppIcons], read through `lazy`), chosen by [kind].
 * The icons' art is in no file: each is a plain placeholder, one solid shape (circle, square or
 * triangle by kind) that `Icon` tints.
 */
class IconResId(private val kind: Int) : () -> ImageVector {
    override fun invoke(): ImageVector =
        ImageVector.Builder("icon$kind", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
            when (kind % 3) {
                0 -> { moveTo(12f, 2f); arcToRelative(10f, 10f, 0f, true, true, 0f, 20f); arcToRelative(10f, 10f, 0f, true, true, 0f, -20f) }
                1 -> { moveTo(3f, 3f); lineTo(21f, 3f); lineTo(21f, 21f); lineTo(3f, 21f) }
                else -> { moveTo(12f, 3f); lineTo(21f, 21f); lineTo(3f, 21f) }
            }
            close()
        }.build()
}
