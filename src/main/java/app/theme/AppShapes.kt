package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/** Formes arrondies de l'application. */
object AppShapes {

    /** Petit rayon. */
    val small = RoundedCornerShape(AdCardScreens.radiusSmall)

    /** Rayon moyen. */
    val medium = RoundedCornerShape(AdCardScreens.radiusMedium)

    /** Grand rayon. */
    val large = RoundedCornerShape(AdCardScreens.radiusLarge)

    /** Très grand rayon. */
    val extraLarge = RoundedCornerShape(28.dp)

    /** Forme en pilule (50 %). */
    val circle = RoundedCornerShape(percent = 50)

    /** Seuls les coins du haut sont arrondis, au grand rayon. */
    val topCorners = RoundedCornerShape(
        topStart = AdCardScreens.radiusLarge,
        topEnd = AdCardScreens.radiusLarge,
    )

    // Les mêmes formes sous les noms que leur donnent les écrans.
    val rounded = medium
    val roleCard = medium
    val iconShape = small
    val chip = circle
    val button = circle
}

/** Forme des vignettes (images des fiches). */
val FormeVignette = AppShapes.medium

/** Forme des pastilles (filtres, étiquettes). */
val FormePastille = AppShapes.circle

/** Les formes de l'app en formes de Material. */
object ThemeShapes {
    val shapes = Shapes(small = AppShapes.small, medium = AppShapes.medium, large = AppShapes.large, extraLarge = AppShapes.extraLarge)
}
