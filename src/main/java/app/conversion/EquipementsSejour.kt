package app.conversion

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/** A stay's stored amenities (`equipements_stay`, a JSON list of keys) as their keys; none when absent. */
fun JsonElement?.encode(): List<String> =
    (this as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content }.orEmpty()
