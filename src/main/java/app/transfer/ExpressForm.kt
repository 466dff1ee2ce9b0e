package app.transfer

/** The Express order form's fields that its effects read (an empty one clears its text field). */
data class ExpressForm(
    @JvmField val reference: String = "",
    @JvmField val telephone: String = "",
    /** The place picked (glue `app.feature.ads.ActionDispatcher` 17), its hint, the precision typed and its position. */
    @JvmField val lieu: String = "",
    @JvmField val indice: String? = null,
    @JvmField val precision: String = "",
    @JvmField val latitude: Double? = null,
    @JvmField val longitude: Double? = null,
)
