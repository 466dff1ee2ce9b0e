package filtering

/** A list's filter: the typed [recherche], the [categories] offered and the one chosen. */
data class FilterOptions(val recherche: String, val categories: List<String>, val categorie: String?)
