package ecrans

import org.json.JSONObject

/** A section of the identity app while its content loads. */
object SectionEnChargement

/** A section's content as the server gave it: its title and its entries. */
data class SectionChargee(val titre: String, val elements: List<JSONObject>)

/** A section that could not be loaded, with the message to show. */
data class SectionEnEchec(val message: String)
