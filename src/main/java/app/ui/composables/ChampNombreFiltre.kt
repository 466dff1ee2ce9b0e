package app.ui.composables

/** The input filter of a number field: hands on what is typed, digits and spaces only (and `,` or `.` when [decimal]). */
class ChampNombreFiltre(private val onValueChange: (String) -> Unit, private val decimal: Boolean) : (String) -> Unit {
    override fun invoke(saisie: String) =
        onValueChange(saisie.filter { it.isDigit() || it == ' ' || (decimal && (it == ',' || it == '.')) })
}
