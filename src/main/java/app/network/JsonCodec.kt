package app.network

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The app's JSON: one [Json] for every call, and the envelope rule of the backend's answers.
 *
 * The backend wraps a payload as `{"succes": true, "donnees": <payload>}`; list pages add their
 * page fields beside `donnees` (`total`, `page`, `parPage`, `totalPages`).
 */
object JsonCodec {
    val json: Json = kotlinx.serialization.json.Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        encodeDefaults = true
        explicitNulls = false
    }

    // The same Json under the other names callers read it by.
    val format: Json get() = json
    val jsonFormat: Json get() = json
    @get:JvmName("getJsonInstance")
    val Json: Json get() = json
    val JsonCodec: Json get() = json
    val reader: JsonCodec get() = this

    fun parse(text: String): JsonElement = json.parseToJsonElement(text)

    fun <T> decodeFromElement(deserializer: DeserializationStrategy<T>, element: JsonElement): T =
        json.decodeFromJsonElement(deserializer, element)

    /**
     * The envelope rule. With [lenient], an envelope (an object holding both `succes` and
     * `donnees`) gives its `donnees`, and anything else is returned as is, so a bare answer reads
     * the same. Without it the element is returned whole: page calls decode the envelope itself,
     * `donnees` beside the page fields.
     */
    fun normalize(element: JsonElement, lenient: Boolean): JsonElement =
        if (lenient && element is JsonObject && "succes" in element && "donnees" in element) {
            element.getValue("donnees")
        } else {
            element
        }

    // The envelope rule under the other names callers use.
    fun unwrap(element: JsonElement, lenient: Boolean): JsonElement = normalize(element, lenient)
    fun unwrapEnvelope(element: JsonElement, lenient: Boolean): JsonElement = normalize(element, lenient)
    fun prepareElement(element: JsonElement, lenient: Boolean): JsonElement = normalize(element, lenient)
    fun transformElement(element: JsonElement, lenient: Boolean): JsonElement = normalize(element, lenient)
    fun normalizeKeys(element: JsonElement, lenient: Boolean): JsonElement = normalize(element, lenient)
    fun firstRecordOf(element: JsonElement, lenient: Boolean): JsonElement = normalize(element, lenient)
}

// Top-level names of the same Json and rule that callers import from app.network.
val jsonCodec: Json get() = JsonCodec.json
val apiJson: Json get() = JsonCodec.json
val JsonBrivaro: Json get() = JsonCodec.json

fun unwrapDataIfNeeded(element: JsonElement, lenient: Boolean): JsonElement = JsonCodec.normalize(element, lenient)
