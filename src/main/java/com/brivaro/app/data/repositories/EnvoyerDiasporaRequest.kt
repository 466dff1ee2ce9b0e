/*
 * Posts a diaspora transfer request and decodes the reply into the resulting TransfertDiaspora. It
 * follows the same parse, normalize and decode steps as the other request classes.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class EnvoyerDiasporaRequest(private val repository: ClientHolder) {
    suspend operator fun invoke(demande: EnvoyerDiasporaDemande): TransfertDiaspora {
        val response = repository.httpClient.post("/api/v1/diaspora/envoyer") {
            // setBody is given the object itself, so Ktor needs a serialization plugin on the
            // client to send it as JSON.
            setBody(demande)
        }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            val normalized = JsonCodec.normalize(element, true)
            json.decodeFromJsonElement(TransfertDiaspora.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
