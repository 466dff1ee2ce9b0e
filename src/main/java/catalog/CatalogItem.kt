package catalog

/** An article of a catalogue: its name and price. */
data class CatalogItem(val id: String, val nom: String, val prix: Long)
