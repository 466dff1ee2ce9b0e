package app.assistant

/** Ce que le reconnaisseur sait de la conversation. */
data class ConversationContext(
    val now: String,
    val lastIntent: String?,
    val knownContacts: List<String>,
) {
    /**
     * Prints every known contact, so the text grows with the list.
     */
    override fun toString(): String =
        "Contexte(maintenant=$now, derniereIntention=$lastIntent, contactsConnus=$knownContacts)"
}
