/*
 * Fetches the mission categories with a GET, reads the body as text, passes the response and text
 * to ensureSuccess, then parses the text to a JSON tree, runs it through
 * JsonCodec.transformElement and decodes a list of CategorieService.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class FetchCategoriesSuspend(private val api: HttpClientWrapper) {
    suspend fun fetch(): List<CategorieService> {
        val response = api.httpClient.get("/api/v1/missions/categories")
        // The body is read before the status check so that ensureSuccess can be given the text.
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        // Parse and decode failures are both reported as ApiException
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val transformed = JsonCodec.transformElement(element, true)
            return json.decodeFromJsonElement(ListSerializer(CategorieService.serializer()), transformed)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
