/*
 * Draws a fixed-size round avatar: the remote image when a URL is given, else a coloured circle
 * with initials built from the two names.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import coil3.compose.AsyncImage

enum class AvatarSize(val dp: Dp) { SMALL(36.dp) }

/** An author's photo, or the initials of their name on a round placeholder when there is none. */
@Composable
fun AuthorAvatar(url: String?, name: String?, fallbackName: String?, size: AvatarSize) {
    // The size and circular clip are shared by both branches.
    val modifier = Modifier.size(size.dp).clip(CircleShape)
    if (url != null) {
        AsyncImage(model = url, contentDescription = name ?: fallbackName, modifier = modifier)
        return
    }
    // Takes the first letter of fallbackName, then of name, skipping null or blank ones:
    // fallbackName "jean" and name "Dupont" give "JD"; both missing gives "?".
    val initiales = listOfNotNull(fallbackName, name).filter { it.isNotBlank() }.joinToString("") { it.take(1).uppercase() }.ifEmpty { "?" }
    Box(modifier.background(AppColors.couleurs().primaire), contentAlignment = Alignment.Center) {
        Text(initiales, color = AppColors.couleurs().surPrimaire)
    }
}
