package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape

/** Formes arrondies de l'application. */
object AppShapes {

    /** Petit rayon. */
    val small = RoundedCornerShape(AdCardScreens.radiusSmall)

    /** Rayon moyen. */
    val medium = RoundedCornerShape(AdCardScreens.radiusMedium)

    /** Grand rayon. */
    val large = RoundedCornerShape(AdCardScreens.radiusLarge)

    /** Forme en pilule (50 %). */
    val circle = RoundedCornerShape(percent = 50)

    /** Seuls les coins du haut sont arrondis, au grand rayon. */
    val topCorners = RoundedCornerShape(
        topStart = AdCardScreens.radiusLarge,
        topEnd = AdCardScreens.radiusLarge,
    )
}
