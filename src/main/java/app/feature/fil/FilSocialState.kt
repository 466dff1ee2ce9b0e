/*
 * Holds the social feed's state as an immutable value with two feed lists, and onglet picks which
 * one is current. The derived getters read through currentFeed, so switching onglet changes
 * chargement, fil and publications together. Several members expose the same data under a second
 * name.
 */
package app.feature.fil

data class FilSocialState(
    val onglet: FeedTab,
    val monFil: FeedListState,
    val decouvrir: FeedListState,
    val stories: List<com.brivaro.app.domain.fil.GroupeStoriesDuFil>,
    val suivis: Set<String>,
    val suivisConnus: Boolean,
    val monId: String?,
    val commentaires: Map<String, CommentairesState>,
    val gestesEnCours: Set<String>,
    val envoiPublication: Boolean,
    val erreurGeste: String?,
    val message: String?,
    val erreurPublication: String? = null,
) {
    val chargement: Boolean get() = currentFeed().chargement
    val fil: FeedListState get() = currentFeed()
    val publications get() = currentFeed().publications
    /**
     * Empty string when monId is null.
     */
    val utilisateurId: String get() = monId.orEmpty()
    /**
     * Only publications whose entry has ouverts set to true; publications without an entry are
     * left out.
     */
    val commentairesOuverts: Set<String> get() = commentaires.filterValues { it.ouverts }.keys
    fun estAuteur(auteurId: String): Boolean = isOwnAuthor(auteurId)
    /** The names the publication actions (`PublicationActionRunner`) read. */
    val pendingIds: Set<String> get() = gestesEnCours
    val likesInProgress: Set<String> get() = gestesEnCours
    val followedIds: Set<String> get() = suivis
    /** A follow is decided from [suivis], so only once they are known. */
    val canFollow: Boolean get() = suivisConnus
    fun isSelf(auteurId: String): Boolean = isOwnAuthor(auteurId)
    fun commentsFor(publicationId: String): CommentairesState = stateOf(publicationId)

    /** The publication [publicationId], replaced by [transform] of itself in both lists. */
    fun updatePublication(publicationId: String, transform: (FeedItemDto) -> FeedItemDto): FilSocialState {
        // The id is matched in both lists, so a publication present in both gets the same change.
        // An unknown id leaves both lists' contents unchanged.
        fun FeedListState.maj() = copy(publications = publications.map { if (it.id == publicationId) transform(it) else it })
        return copy(monFil = monFil.maj(), decouvrir = decouvrir.maj())
    }

    fun listeCourante(): FeedListState = currentFeed()
    fun currentFeed(): FeedListState = if (onglet == FeedTab.MonFil) monFil else decouvrir
    fun stateOf(publicationId: String): CommentairesState =
        commentaires[publicationId] ?: CommentairesState(false, emptyList(), 0, 0, false, null, "", false)
    /**
     * False whenever monId is null, so no author counts as oneself until the id is known.
     */
    fun isOwnAuthor(auteurId: String): Boolean = monId != null && auteurId == monId
}
