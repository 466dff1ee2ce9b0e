package app.ui.screens

/** An identity document's ICAO size: ID-1 (card) or ID-3 (passport page). */
enum class ModifierProvider { ID1, ID3 }
