package app.navigation

/** The main screen's tabs by name; a new main screen opens on the home tab. */
enum class MainTab { ACCUEIL }
