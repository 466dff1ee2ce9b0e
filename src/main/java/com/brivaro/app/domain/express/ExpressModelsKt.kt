package com.brivaro.app.domain.express

/** The Express parcel types (value sent, label shown), in the order the order form's chips list them. */
object ExpressModelsKt {
    @JvmStatic
    fun getTYPES_COLIS_EXPRESS(): List<Pair<String, String>> = listOf(
        "document" to "Document",
        "petit_colis" to "Petit colis",
        "moyen_colis" to "Colis moyen",
        "gros_colis" to "Gros colis",
    )

    /** The label of the parcel type [type]; a type not listed shows as sent, none as null. */
    @JvmStatic
    fun libelleTypeColis(type: String?): String? = type?.let { t -> getTYPES_COLIS_EXPRESS().firstOrNull { it.first == t }?.second ?: t }
}
