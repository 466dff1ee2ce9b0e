/*
 * Reads the positions of one course with a GET and returns only the channel identifier from them.
 * The text is checked, parsed, normalized with JsonCodec.normalize and decoded as
 * PositionsEtCanal, with no mapper involved.
 */
package com.brivaro.app.data.transport

import app.actions.ComposeUtils
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import app.network.ApiException
import app.network.ensureSuccess
import app.network.requestBuilder
import app.network.JsonCodec

/** `/api/v1/transport/courses/{courseId}/positions` : renvoie l'identifiant du canal. */
class CourseCanalIdCall(private val api: TransportClient, private val courseId: String) {
    suspend operator fun invoke(): String? {
        val rb = requestBuilder("/api/v1/transport/courses/{courseId}/positions".replace("{courseId}", courseId))
        val resp = ComposeUtils.getStatement(HttpMethod.Companion, rb, rb, api.client).execute()
        // The body is read as text once, before ensureSuccess, and that same text is parsed below.
        val raw = resp.bodyAsText(); resp.ensureSuccess(raw)
        val json = JsonCodec.json
        val element = try { json.parseToJsonElement(raw) } catch (e: Exception) { throw ApiException(e) }
        // A body that is not valid JSON, or that does not match PositionsEtCanal, surfaces as
        // ApiException built from the original exception.
        val positions = try { json.decodeFromJsonElement(PositionsEtCanal.serializer(), JsonCodec.normalize(element, true)) } catch (e: Exception) { throw ApiException(e) }
        // canalId is nullable, so null can come back even when the request succeeds.
        return positions.canalId
    }
}
