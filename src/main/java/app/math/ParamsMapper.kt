package app.math

import app.conversion.encode
import kotlinx.serialization.json.JsonElement

/** A stay's stored amenities as the keys its page takes. */
object ParamsMapper {
    fun encode(equipements: JsonElement?): List<String> = equipements.encode()
}
