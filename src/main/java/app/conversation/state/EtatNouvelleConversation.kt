/*
 * Immutable snapshot of search results plus searching, opening and error fields.
 */
package app.conversation.state

data class EtatNouvelleConversation(
    val resultats: List<UtilisateurRecherche> = emptyList(),
    val recherche: Boolean = false,
    @JvmField val ouverture: Boolean = false,
    val erreur: String? = null,
)
