package aide.screens

import androidx.compose.ui.graphics.vector.ImageVector
import cafe.adriel.voyager.core.screen.Screen

/*
 * Entries of the help lists that open a page when tapped (`app.actions.DeferredAction` 12–14).
 */

/** A help topic: the page it opens. */
class AideRubrique(val écran: Screen)

/** An Islamic-finance product of the help centre's finance list: its name, its text, its icon and its page. */
class AideFinanceState(val titre: String, val description: String, val icone: ImageVector, val écran: Screen)

/** A service of the help centre: the page it opens. */
class AideServiceItem(val écran: Screen)
