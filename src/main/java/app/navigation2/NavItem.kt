package app.navigation2

import androidx.compose.ui.graphics.vector.ImageVector
import cafe.adriel.voyager.core.screen.Screen

/** Un onglet de la navigation : sa route, son libellé, son icône (contour, puis pleine une fois choisi) et son écran. */
data class NavItem(
    val route: String,
    val label: String,
    val icone: ImageVector,
    val iconeChoisie: ImageVector,
    val ecran: Screen,
)
