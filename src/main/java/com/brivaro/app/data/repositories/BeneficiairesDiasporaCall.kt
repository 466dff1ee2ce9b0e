/*
 * Fetches the diaspora beneficiary list with one GET on the holder's client and returns it as a
 * list of BeneficiaireDiaspora. The reply goes through ensureSuccess first, then JSON parsing,
 * JsonCodec normalization and decoding.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/** GET /api/v1/diaspora/beneficiaires */
internal class BeneficiairesDiasporaCall(private val holder: ClientHolder) {
    suspend operator fun invoke(): List<BeneficiaireDiaspora> {
        val response = holder.client.get("/api/v1/diaspora/beneficiaires")
        // The body is read once here, and the same text goes to both ensureSuccess and the parser.
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        // Malformed text fails here, before normalize ever sees it, and is rethrown as
        // ApiException with the cause kept.
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            // Decoding reads the normalized tree, not the raw text, so a list whose items don't
            // fit the serializer also ends as ApiException.
            val normalized = JsonCodec.normalize(element, true)
            return json.decodeFromJsonElement(ListSerializer(BeneficiaireDiaspora.serializer()), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
