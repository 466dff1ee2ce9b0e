/*
 * Posts one health-notebook entry, built from the constructor's values, to /api/v1/sante/carnet
 * and decodes the reply into an EntreeCarnet; invoke suspends until the response body is read.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

class SaveHealthNoteCall(
    private val repository: ApiClientHolderAlt,
    private val type: String,
    private val titre: String,
    private val contenu: String,
    private val medecinNom: String?,
) {
    suspend operator fun invoke(): EntreeCarnet {
        val response = repository.httpClient.post("/api/v1/sante/carnet") {
            // A null medecinNom goes out as an empty string and date_evenement is always empty, so
            // every key is present in the body.
            setBody(
                mapOf(
                    "type" to type,
                    "titre" to titre,
                    "contenu" to contenu,
                    "medecin_nom" to (medecinNom ?: ""),
                    "date_evenement" to "",
                ),
            )
        }
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        // Any exception from parsing or decoding is rethrown wrapped in ApiException.
        return try {
            val element = JsonCodec.json.parseToJsonElement(body)
            JsonCodec.json.decodeFromJsonElement(EntreeCarnet.serializer(), JsonCodec.unwrap(element, true))
        } catch (e: Exception) { throw ApiException(e) }
    }
}
