package com.brivaro.app.core.di

import app.network.JsonCodec
import kotlinx.serialization.json.Json

/** The app's JSON format (lenient, unknown keys ignored, nulls left out), as the modules hand it on. */
fun createDefault(): Json = JsonCodec.json

/** The plainer format: unknown keys ignored, default values written. */
fun createAlternate(): Json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}
