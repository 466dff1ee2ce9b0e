package inscription

/** An administrative division, known by its [id]. */
class Division(val id: String)

/** An administrative division picked in a list, handed to the picker's callback (the glue `MappingFunction` 10 keys it by its id). */
class DivisionSelection(val division: Division)

/** A division field of the sign-up: its [libelle] and the division chosen so far, if any. */
class DivisionPicker(val libelle: String, val choix: Division? = null)
