package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

// ── Objectifs ────────────────────────────────────────────────────────────────

suspend fun ApiClient.creerObjectif(
    nom: String,
    montantCible: Long,
    description: String,
    echeance: Long?,
    categorie: String?,
    source: String?,
    note: String?
): ObjectifEpargne {
    val response = client.post("/api/v1/savings/goals") {
        // Arguments are positional; description, categorie, source and note are all Strings, so a
        // wrong order compiles silently.
        setBody(CreerObjectifRequest(nom, montantCible, description, echeance, categorie, source, note))
    }
    val body = response.bodyAsText()
    // The body string is shared by ensureSuccess and the parse, so it is read only once.
    response.ensureSuccess(body)
    // Parsing and decoding failures are both reported as ApiException
    val json: Json
    val element: JsonElement
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        val data = JsonCodec.unwrap(element, true)
        // echeance may be null in the request, while the reply decodes as ObjectifEpargne from the
        // unwrapped payload.
        return json.decodeFromJsonElement(ObjectifEpargne.serializer(), data)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
