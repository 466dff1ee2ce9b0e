/*
 * Holds the comment thread of one publication: paging, loading and error flags, the draft and its
 * sending, plus read-only aliases over those fields.
 */
package app.feature.fil

/** État des commentaires d'une publication : pagination, brouillon et envoi. */
data class CommentairesFil(
    val ouverts: Boolean = false,
    val commentaires: List<ForumPostDto> = emptyList(),
    val page: Int = 0,
    val totalPages: Int = 1,
    val chargement: Boolean = false,
    val erreur: String? = null,
    val brouillon: String = "",
    val envoi: Boolean = false,
) {
    val pagesChargees: Int get() = page
    val envoiEnCours: Boolean get() = envoi
    val isLoading: Boolean get() = chargement
    val itemCount: Int get() = commentaires.size
    /**
     * Page 0 means nothing is loaded yet, so it never counts as the end; page 3 with totalPages 3
     * does.
     */
    val endReached: Boolean get() = page > 0 && page >= totalPages
}
