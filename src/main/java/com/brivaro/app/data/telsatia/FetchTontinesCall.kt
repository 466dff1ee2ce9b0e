/*
 * Fetches the user's telsatias: the reply is read as text, its status checked, then the normalized
 * JSON is decoded as a list of Telsatia.
 */
package com.brivaro.app.data.telsatia

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.telsatia.Telsatia
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/** GET /tontines: the telsatias the user belongs to. */
suspend fun fetchTontines(client: HttpClient): List<Telsatia> {
    val response = client.get("/api/v1/tontines")
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    return try {
        // The normalized element must be a JSON array; an empty array gives an empty list, and any
        // other shape ends in ApiException.
        JsonCodec.json.decodeFromJsonElement(ListSerializer(Telsatia.serializer()), JsonCodec.normalize(JsonCodec.json.parseToJsonElement(text), true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
