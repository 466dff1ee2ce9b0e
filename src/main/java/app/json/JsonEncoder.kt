package app.json

import kotlinx.serialization.json.JsonPrimitive

/** Valeurs JSON des corps de requête. */
object JsonEncoder {
    fun number(value: Long) = JsonPrimitive(value)

    fun string(value: String) = JsonPrimitive(value)
}
