/*
 * Loads the active escrows with a GET and returns them as Escrow objects. The steps run in a fixed
 * order: read the body, check it with ensureOk, parse it into a JsonElement, unwrap it, then
 * decode it.
 */
package com.brivaro.app.data.repositories

import com.brivaro.app.domain.escrow.Escrow
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.JsonCodec

suspend fun activeEscrowFetch(service: HttpClientHolder3): List<Escrow> {
    val response = service.httpClient.request {
        method = HttpMethod.Get
        url(path = "/api/v1/escrow/active")
    }
    val body = response.bodyAsText()
    // This check comes before parsing, so parsing only starts after ensureOk returns.
    response.ensureOk(body)
    val json = JsonCodec.format
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    // Any decoding failure, such as a missing required Escrow field, is wrapped in ApiException
    // with the original exception kept as its cause.
    return try {
        json.decodeFromJsonElement(
            ListSerializer(Escrow.serializer()),
            JsonCodec.unwrap(element, true),
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
