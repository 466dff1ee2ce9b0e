package app.intro

import androidx.compose.ui.graphics.Color

/** How the intro's ring is drawn ([RingRenderer.draw]): its [color] and its line's [strokeWidth] in pixels. */
data class RippleStyle(val color: Color, val strokeWidth: Float)
