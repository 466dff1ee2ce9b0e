/*
 * Searches doctors through an optional set of query filters and decodes the reply into a list of
 * MedecinSante. Parsing and decoding run only after ensureOk has seen the response and its body
 * text.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess

/** GET /api/v1/sante/medecins */
internal suspend fun medecinsSearch(
    http: HttpClientConfig2,
    specialite: String?,
    region: String?,
    q: String?,
    sort: String?,
): List<MedecinSante> {
    val response = http.httpClient.request {
        method = HttpMethod.Get
        url(path = "/api/v1/sante/medecins")
        // Each filter is added only when non-null and not blank: region "  " sends no region
        // parameter, and four nulls give a bare request.
        specialite?.takeIf(String::isNotBlank)?.let { parameter("specialite", it) }
        region?.takeIf(String::isNotBlank)?.let { parameter("region", it) }
        q?.takeIf(String::isNotBlank)?.let { parameter("q", it) }
        sort?.takeIf(String::isNotBlank)?.let { parameter("sort", it) }
    }
    val body = response.bodyAsText()
    response.ensureSuccess(body)
    val json = JsonCodec.format
    val element = try {
        // Malformed JSON and a body that does not fit the list shape are both rethrown as
        // ApiException, so callers handle one exception type.
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        // The parsed element passes through JsonCodec.unwrap before list decoding, as in the other
        // fetchers.
        json.decodeFromJsonElement(ListSerializer(MedecinSante.serializer()), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
