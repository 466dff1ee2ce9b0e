package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.bouncycastle.crypto.generators.a_2

suspend fun fetchPassInternet(
    moneyService: HttpClientWrapper2,
    zone: String
): PassInternetOmReponse {
    val client = moneyService.httpClient
    val path = "/api/v1/money/catalogue/pass-internet"
    val builder = w_2.i(path)
    // zone goes into the query string, and Ktor encodes it, so a value with spaces still forms a
    // valid URL.
    builder.parameter("zone", zone)
    val response = a_2.c(HttpMethod.Companion, builder, builder, client).execute()
    val text = response.bodyAsText()
    w_2.y(response, text)
    // Any parsing or decoding failure is reported as an ApiException
    val json: Json
    val element: JsonElement
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        val normalized = JsonCodec.normalize(element, true)
        // Expects one object rather than a list; any other shape fails decoding and surfaces as
        // ApiException.
        return json.decodeFromJsonElement(PassInternetOmReponse.serializer(), normalized)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
