package app.script

import kotlinx.serialization.json.JsonElement

/** A JSON value written into a page's script: JSON, with the two line separators JavaScript strings refuse escaped. */
object JsEncoding {
    fun encode(valeur: JsonElement): String = valeur.toString().replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
}
