package address

/** An address being entered: the typed search text and, once a suggestion is picked, its street, city and position. */
data class AddressForm(
    val query: String = "",
    val street: String = "",
    val city: String = "",
    val latitude: Double? = null,
    val longitude: Double? = null,
)
