package app.math

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import app.maps.MapStyle
import app.maps.ostiumStyleOptions
import app.theme.ThemePalette

/** Contrast of colours (WCAG) and the map's colours taken from the app's palette. */
object ColorContrast {
    /** WCAG contrast ratio, from 1 (same luminance) to 21 (black on white). */
    fun contrastRatio(a: Color, b: Color): Double {
        val la = a.luminance() + 0.05
        val lb = b.luminance() + 0.05
        return maxOf(la, lb) / minOf(la, lb)
    }

    /** The map [style] drawn with the palette's brand colour, its text colour and a soft shadow. */
    fun mapStyleFor(palette: ThemePalette, style: MapStyle) =
        ostiumStyleOptions(style, palette.primary, palette.onPrimary, Color.Black.copy(alpha = 0.3f))
}
