/*
 * Fetches the LitigeSejour of one reservation and decodes it as a nullable value. The path carries
 * the reservation id, ComposeUtils.getStatement combines the builder with the client's httpClient,
 * and the reply text passes through ensureSuccess before parsing, normalization and decoding;
 * parse and decode failures are rethrown as ApiException.
 */
package app.immobilier.remote

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.data.immobilier.LitigeSejour
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import serialization.JsonFormat

/**
 * /api/v1/immobilier/reservations/{reservationId}/litige -> LitigeSejour | null
 */
internal class LitigeSejourRequest(private val client: ImmobilierHttpClient, private val reservationId: String) {
    suspend fun send(): LitigeSejour? {
        val http = client.httpClient
        val builder = requestBuilder("/api/v1/immobilier/reservations/$reservationId/litige")
        val statement = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, http)
        val response = statement.execute()
        val text = response.bodyAsText()
        // Anything thrown here propagates unwrapped, unlike the parse and decode failures below.
        response.ensureSuccess(text)
        val json: JsonFormat
        val element: JsonElement
        try {
            json = JsonCodec.json
            element = json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val normalized = JsonCodec.normalize(element, true)
            // A normalized JSON null decodes to null rather than failing.
            return json.decodeFromJsonElement(LitigeSejour.serializer().nullable, normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
