/*
 * Sends a request to one parcel's statut endpoint that sets statut to annule, with lieu, note and
 * photo_url as given. The request is built from the path, run through the shared client, and its
 * response is handed to ensureSuccess.
 */
package com.brivaro.app.data.repositories

import app.actions.ComposeUtils
import app.network.ensureSuccess
import app.network.requestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

class ColisStatusUpdateRequest(private val repository: HttpClientHolder2, private val colisId: String, private val lieu: String, private val note: String, private val photoUrl: String) {
    suspend fun send() {
        val httpClient = repository.httpClient

        // The {id} placeholder is swapped for colisId by plain text replacement, so the id goes
        // into the path exactly as given.
        val builder = requestBuilder("/api/v1/logistics/colis/{id}/statut".replace("{id}", colisId)).apply {

            // Marks the parcel as cancelled, with the place, note and photo given.
            setBody<Map<String, String?>>(
                mapOf(
                    Pair("statut", "annule"),
                    Pair("lieu", lieu),
                    Pair("note", note),
                    Pair("photo_url", photoUrl),
                ),
            )
        }
        val httpResponse = ComposeUtils.patchStatement(HttpMethod.Companion, builder, builder, httpClient).execute()
        // send returns Unit, so this call is the only place the response and its body text are
        // used.
        httpResponse.ensureSuccess(httpResponse.bodyAsText())
    }
}
