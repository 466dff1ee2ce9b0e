/*
 * Fetches the agriculture dashboard with a bodiless GET on the client held by the
 * AgricultureApiClient. The response text then goes through ensureSuccess, JSON parsing,
 * JsonCodec.normalize and decoding into AgricultureDashboard.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Récupère le tableau de bord agricole.
 */
suspend fun agricultureDashboard(repository: AgricultureApiClient): AgricultureDashboard {
    val response: HttpResponse = repository.httpClient
            .get("/api/v1/agriculture/dashboard") {
                
            }
    val raw = response.bodyAsText()
    response.ensureSuccess(raw)
    // Parse and decode failures are each rewrapped as ApiException, so callers get one exception
    // type for a malformed body.
    val el = try { JsonCodec.format.parseToJsonElement(raw) } catch (e: Exception) { throw ApiException(e) }
    return try { JsonCodec.format.decodeFromJsonElement<AgricultureDashboard>(JsonCodec.normalize(el, true)) } catch (e: Exception) { throw ApiException(e) }
}
