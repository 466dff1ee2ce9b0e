package inscription

/** An administrative division, known by its [id], with its name. */
class Division(val id: String, val libelle: String? = null)

/** An administrative division picked in a list, handed to the picker's callback (the glue `MappingFunction` 10 keys it by its id). */
class DivisionSelection(val division: Division, val displayName: String? = null)

/** A division field of the sign-up: its [libelle] and the division chosen so far, if any. */
class DivisionPicker(val libelle: String, val choix: Division? = null)
