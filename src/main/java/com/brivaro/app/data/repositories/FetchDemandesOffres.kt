/*
 * Fetches the list of offer requests and decodes it into RechercheOffres items. The body text is
 * checked against the response status, parsed into a JSON tree, passed through
 * JsonCodec.normalize, and then decoded as a list.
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
 * FetchDemandesOffres — demandes d'offres.
 *
 * GET /api/v1/sante/offres/demandes
 * Retourne : List<RechercheOffres>
 */
class FetchDemandesOffres(private val client: HttpClient) {
    suspend operator fun invoke(): List<RechercheOffres> {
        val response = client.get("/api/v1/sante/offres/demandes")
        // The body is read before the status check so that an error response's text can be carried
        // in the ApiException.
        val raw = response.bodyAsText()
        // Rejette les réponses en erreur avant tout décodage
        if (!(response.status).isSuccess()) throw ApiException(response.status.value, raw)
        val body = try {
            // A body that is not valid JSON fails here and is rethrown as an ApiException.
            JsonCodec.json.parseToJsonElement(raw).let { JsonCodec.normalize(it, true) }
        } catch (e: Exception) { throw ApiException(e) }
        val decoder = JsonCodec.json
        return try {
            // A top-level value that is not an array, or items that don't match RechercheOffres,
            // end up as an ApiException.
            decoder.decodeFromJsonElement(ListSerializer(RechercheOffres.serializer()), body)
        } catch (e: Exception) { throw ApiException(e) }
    }
}
