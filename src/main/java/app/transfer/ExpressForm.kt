package app.transfer

/** The Express order form's fields that its effects read (an empty one clears its text field). */
data class ExpressForm(
    @JvmField val reference: String = "",
    @JvmField val telephone: String = "",
)
