/*
 * Fetches the discovery feed with one GET, checks the reply with ensureSuccess, then parses and
 * decodes it as FilReponse and returns only its publications list.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class DiscoverFilCall(
    private val api: FilApiClient,
) {
    suspend operator fun invoke(): List<PostFil> {
        val structural = api.httpClient.get("/api/v1/fil/decouvrir")
        val body = structural.bodyAsText()
        structural.ensureSuccess(body)
        val json = JsonCodec.json
        // Parse failures and decode failures are each wrapped in ApiException, so callers see one
        // exception type with the original cause kept.
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        val root = try {
            json.decodeFromJsonElement(FilReponse.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return root.publications
    }
}
