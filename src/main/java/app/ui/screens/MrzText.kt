package app.ui.screens

/** A band's lines as shown: one under the other. */
object MrzText {
    fun format(lignes: List<String>): String = lignes.joinToString("\n")
}
