package chatdata

/** A chat line as the conversation shows it: who wrote it, its text and when. */
data class ChatItem(val id: String, val auteur: String?, val texte: String, val heure: String?)
