package app.auth.screens

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Value type for one slide, so equality compares title, subtitle and icon.
 */
data class Slide(
    val title: String,
    val subtitle: String,
    val icon: ImageVector
) {
    // Text form uses the French labels of the slide fields.
    override fun toString(): String = "Diapositive(titre=$title, sousTitre=$subtitle, icone=$icon)"
}
