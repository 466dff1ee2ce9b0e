package app.feature.aujourdhui

import androidx.compose.ui.graphics.vector.ImageVector

import cafe.adriel.voyager.core.screen.Screen

/** Une entrée de navigation : titre, icône et écran cible. */
class TabItem(
    val titre: String,
    val icone: ImageVector,
    val ecran: Screen?
) {
    /** The page, for a caller that opens it (`app.actions.DeferredAction` 22): an entry without one can't be opened. */
    val écran: Screen get() = checkNotNull(ecran)
}
