/*
 * Fetches the current user's mission applications and decodes them into CandidatureMission items.
 * It follows the same steps in the same order: read the text, reject a non-success status, parse
 * it, normalize it through JsonCodec, then decode the list.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.builtins.ListSerializer

/**
 * FetchMesCandidatures — mes candidatures.
 *
 * GET /api/v1/missions/mes-candidatures
 * Retourne : List<CandidatureMission>
 */
class FetchMesCandidatures(private val client: HttpClient) {
    suspend operator fun invoke(): List<CandidatureMission> {
        val response = client.get("/api/v1/missions/mes-candidatures")
        // The raw text is kept so that the status check below can put the server's error body into
        // the exception.
        val raw = response.bodyAsText()
        // Rejette les réponses en erreur avant tout décodage
        if (!(response.status).isSuccess()) throw ApiException(response.status.value, raw)
        val body = try {
            // Parse errors and any exception from normalize are wrapped, so callers see an
            // ApiException rather than a serialization error.
            JsonCodec.json.parseToJsonElement(raw).let { JsonCodec.normalize(it, true) }
        } catch (e: Exception) { throw ApiException(e) }
        val decoder = JsonCodec.json
        return try {
            // Decoding fails, and is wrapped, when the JSON is not an array or an entry doesn't
            // fit CandidatureMission.
            decoder.decodeFromJsonElement(ListSerializer(CandidatureMission.serializer()), body)
        } catch (e: Exception) { throw ApiException(e) }
    }
}
