package partage

/** A datum of mine that a share may hold (a field of `EtatPartages.champs`), by its [id]. */
data class PartageItem(val id: String)

/** A value offered while typing; tapping it hands [value] to the field. */
data class SuggestionItem(val value: String)
