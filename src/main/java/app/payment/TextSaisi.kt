package app.payment

/** A text typed into a form field, handed to the field's callback. */
data class TextSaisi(val texte: String)
