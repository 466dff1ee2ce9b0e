package app.theme

import androidx.compose.ui.text.font.FontFamily

/**
 * Identité visuelle : palettes claire et sombre, thème par défaut et polices.
 *
 * @property claire palette du mode clair.
 * @property sombre palette du mode sombre.
 * @property themeParDefaut thème par défaut.
 * @property polices polices, si fournies.
 */
data class IdentiteVisuelle(
    val claire: ThemePalette,
    val sombre: ThemePalette,
    val themeParDefaut: Easing,
    val polices: FontFamily?,
) {
    /**
     * Construction throws IllegalArgumentException when the palettes are passed swapped, or when
     * both are light or both are dark.
     */
    init {
        // L'une des palettes est claire, l'autre sombre.
        require(!claire.estSombre && sombre.estSombre) {
            "palettes inversees : ${claire.nom} / ${sombre.nom}"
        }
    }
}
