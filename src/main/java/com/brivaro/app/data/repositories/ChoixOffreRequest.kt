/*
 * Sends a POST that picks one offer for a demande, then turns the JSON reply into a ChoixOffre.
 * The body is read as text, passed to ensureSuccess, parsed, run through JsonCodec.normalize and
 * decoded. Any error while parsing or decoding is rethrown as ApiException.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

suspend fun choixOffreRequest(client: HttpClientConfig2, demandeId: String, offreId: String): ChoixOffre {
    // The demandeId string replaces {id}, so "42" gives /api/v1/sante/offres/demandes/42/choisir.
    val response = client.httpClient.post("/api/v1/sante/offres/demandes/{id}/choisir".replace("{id}", demandeId)) {
        setBody(ChoixOffreRequete(offreId))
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
        return json.decodeFromJsonElement(ChoixOffre.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
