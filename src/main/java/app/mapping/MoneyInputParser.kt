package app.mapping

/** [MoneyFormatter] under the name the error messages call. */
object MoneyInputParser {
    fun formatGnf(montant: Number, devise: String) = MoneyFormatter.format(montant, devise)
}
