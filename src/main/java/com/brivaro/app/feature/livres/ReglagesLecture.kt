package com.brivaro.app.feature.livres

import kotlinx.serialization.Serializable

/**
 * The reader's settings, kept as JSON in the preferences: the theme (a key of the reader's
 * themes), the font (a key of `PoliceLecture`), the text size in pixels, the line height, justified
 * text and night mode.
 */
@Serializable
data class ReglagesLecture(
    val theme: String = "light",
    val police: String = "serif",
    val taille: Int = 18,
    val interligne: Double = 1.5,
    val justifie: Boolean = false,
    val modeNuit: Boolean = false,
) {
    /** The same settings within what the reader shows: size 12 to 32, line height 1.0 to 2.2 to one decimal. */
    fun bornes(): ReglagesLecture =
        copy(taille = taille.coerceIn(12, 32), interligne = Math.round(interligne.coerceIn(1.0, 2.2) * 10) / 10.0)
}
