package app.ui.screens

/** A header's title. */
data class HeaderModel(val titre: String)
