package dialog

/** A dialog's title and message. */
data class DialogModel(val titre: String, val message: String)
