/*
 * Lists one page of events through a GET whose query string is built from the constructor
 * arguments, then decodes the JSON array into a List<Evenement>. The body is read before
 * ensureSuccess, so that call receives it. Parse and decode errors are rethrown as ApiException
 * with the original cause.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

internal class EvenementsListCall(
    private val repository: HttpClientProvider,
    private val page: Int,
    private val limit: Int,
    private val category: String?,
    private val search: String?,
    private val free: Boolean?,
) {
    suspend operator fun invoke(): List<Evenement> {
        val response = repository.httpClient.get("/api/v1/evenements") {
            parameter("page", page)
            parameter("limit", limit)
            // A null, empty or whitespace-only filter is left out entirely, e.g. a category of " "
            // adds no categorie parameter.
            if (!category.isNullOrBlank()) parameter("categorie", category)
            if (!search.isNullOrBlank()) parameter("q", search)
            // Only an explicit true adds gratuit=true, so false and null produce the same request.
            if (free == true) parameter("gratuit", "true")
        }
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(ListSerializer(Evenement.serializer()), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
