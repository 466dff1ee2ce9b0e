package network

import app.network.JsonCodec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

// The app's Json and envelope rule (app.network.JsonCodec) under the names these callers import.
val json: Json get() = JsonCodec.json

fun JsonElement.transformIntToFloat(lenient: Boolean): JsonElement = JsonCodec.normalize(this, lenient)
