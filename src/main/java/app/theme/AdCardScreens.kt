package app.theme

import androidx.compose.ui.unit.dp

/** Rayons des coins des formes de [AppShapes]. */
object AdCardScreens {
    val radiusSmall = 8.dp
    val radiusMedium = 12.dp
    val radiusLarge = 20.dp
}
