/*
 * Posts a start and an end point to the estimation endpoint and returns the decoded
 * EstimationGammes without mapping. The request body is set on the builder before the statement is
 * created and executed, and the response is then checked, parsed, normalized and decoded.
 */
package com.brivaro.app.data.transport

import app.actions.ComposeUtils
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import app.network.ApiException
import app.network.ensureSuccess
import app.network.requestBuilder
import app.network.JsonCodec

/** `/api/v1/transport/courses/estimer-gammes` */
class EstimateGammesCall(private val api: TransportClient, private val startLat: Double, private val startLon: Double, private val endLat: Double, private val endLon: Double) {
    suspend operator fun invoke(): EstimationGammes {
        val rb = requestBuilder("/api/v1/transport/courses/estimer-gammes")
        // Each PointLatLon is given latitude first, so startLat 48.85 and startLon 2.35 become
        // PointLatLon(48.85, 2.35) for the start.
        rb.setBody(EstimationGammesRequest(PointLatLon(startLat, startLon), PointLatLon(endLat, endLon)))
        val resp = ComposeUtils.postStatement(HttpMethod.Companion, rb, rb, api.client).execute()
        val raw = resp.bodyAsText(); resp.ensureSuccess(raw)
        val json = JsonCodec.json
        val element = try { json.parseToJsonElement(raw) } catch (e: Exception) { throw ApiException(e) }
        return try { json.decodeFromJsonElement(EstimationGammes.serializer(), JsonCodec.normalize(element, true)) } catch (e: Exception) { throw ApiException(e) }
    }
}
