package app.feature.fil

/** État d'une liste paginée du fil, avec ses indicateurs propres. */
data class ListeFil(
    val publications: List<FeedItemDto> = emptyList(),
    val page: Int = 0,
    val encore: Boolean = false,
    val chargement: Boolean = false,
    val erreur: String? = null,
    val chargee: Boolean = false,
) {
    val isRefreshing: Boolean get() = chargement
    /** Loaded, with no page left. */
    val termine: Boolean get() = chargee && !encore
}
