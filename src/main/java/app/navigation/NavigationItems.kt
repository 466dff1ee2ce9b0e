package app.navigation

import app.navigation2.mainTabs

/** The main screen's bottom-bar entries. */
object NavigationItems {
    val items get() = mainTabs
}
