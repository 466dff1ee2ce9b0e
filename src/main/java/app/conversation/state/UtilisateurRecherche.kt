package app.conversation.state

/** A member found by a new conversation's search. */
data class UtilisateurRecherche(val id: String)
