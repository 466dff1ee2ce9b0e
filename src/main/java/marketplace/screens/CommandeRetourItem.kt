package marketplace.screens

/** An order as a list of returns shows it: its [id] opens that order's return page. */
data class CommandeRetourItem(val id: String)
