/*
 * Fetches one page of the feed by GET, checks the reply and decodes it as FilReponse, returning
 * its publications. It follows the same parse-then-decode path as DiscoverFilCall and differs only
 * in path and page parameter.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class FetchFilPageCall(
    private val api: FilApiClient,
    private val page: Int,
) {
    suspend operator fun invoke(): List<PostFil> {
        val structural = api.httpClient.get("/api/v1/fil") {
            // The page is sent as a query parameter, so page 2 requests /api/v1/fil?page=2.
            parameter("page", page)
        }
        val body = structural.bodyAsText()
        structural.ensureSuccess(body)
        val json = JsonCodec.json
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
