package app.ui.composables

/**
 * A login that another service asked for and that waits for my approval ([id] on the server);
 * [bubbleEnCours] while the chosen number is being sent.
 */
data class EidState(val id: String, val bubbleEnCours: Boolean = false)
