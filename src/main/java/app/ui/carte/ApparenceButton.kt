/*
 * Draws an IconButton whose size the caller chooses, with its icon tinted in the palette's
 * iconColor.
 */
package app.ui.carte

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import app.theme.AppColors

/** Bouton rond à icône, de diamètre [size] ; [description] est lue par l'accessibilité. */
@Composable
fun ApparenceButton(icon: ImageVector, description: String, onClick: () -> Unit, size: Dp) {
    IconButton(onClick = onClick, modifier = Modifier.size(size)) {
        // The tint is read from AppColors.current() on each composition, so it follows the active
        // theme.
        Icon(icon, contentDescription = description, tint = AppColors.current().iconColor)
    }
}
