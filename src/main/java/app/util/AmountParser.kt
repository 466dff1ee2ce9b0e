package app.util

/** Amounts typed in GNF. */
object AmountParser {
    /**
     * The whole, positive amount [texte] holds, its spaces (thousands separators) aside: "1 500"
     * gives 1500; a decimal, a sign, a letter or zero give null.
     */
    fun parse(texte: String): Long? =
        texte.filterNot { it.isWhitespace() }.takeIf { t -> t.isNotEmpty() && t.all { it.isDigit() } }?.toLongOrNull()?.takeIf { it > 0 }
}
