package screens

/** A page's title and, under it, its subtitle (none: null). */
data class TitleState(val titre: String, val sousTitre: String?)
