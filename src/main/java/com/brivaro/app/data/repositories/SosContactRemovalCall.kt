package com.brivaro.app.data.repositories

import app.actions.ComposeUtils
import app.network.ensureSuccess
import app.network.requestBuilder
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

/**
 * Supprime un contact d'urgence a partir de son identifiant unique.
 * La réponse est vérifiée, mais son contenu n'est pas décodé.
 */
suspend fun HttpClientHolder.sosContactRemovalCall(
    contactId: String,
) {
    val builder = requestBuilder("/api/v1/sos/contacts/{id}".replace("{id}", contactId))
    val response = ComposeUtils.deleteStatement(HttpMethod.Companion, builder, builder, httpClient).execute()
    // The body is read only to pass it on. It is never decoded, and the call returns Unit.
    response.ensureSuccess(response.bodyAsText())
}
