/*
 * Opens a dispute on an escrow item by POSTing a category, a description and a list of proof
 * strings. It then decodes the reply into a Litige the same way the mediation request does.
 */
package com.brivaro.app.data.repositories

import com.brivaro.app.domain.escrow.Litige
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun openDisputeRequest(client: HttpClientHolder3, id: String, categorie: String, description: String, preuves: List<String>): Litige {
    val response = client.httpClient.post("/api/v1/escrow/{id}/dispute/open".replace("{id}", id)) {
        // The body is built by hand as a JsonObject, not as a request class. preuves becomes a
        // JSON array of strings, so listOf("a", "b") gives ["a","b"] and an empty list gives [].
        setBody(buildJsonObject {
                put("categorie", categorie)
                put("description", description)
                put("preuves", JsonArray(preuves.map { JsonPrimitive(it) }))
            })
    }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json: Json
    val element: JsonElement
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        return json.decodeFromJsonElement(Litige.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
