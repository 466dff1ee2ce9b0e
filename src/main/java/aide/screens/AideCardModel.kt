package aide.screens

/** A help card: its title and the text it unfolds. */
data class AideCardModel(val titre: String, val texte: String)
