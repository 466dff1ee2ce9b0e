/*
 * Fetches one page of Recolte entries with a GET and checks the status. It then parses and unwraps
 * the body and decodes it as a JSON array of Recolte. Parse and decode errors become ApiException.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class FetchRecoltes(private val client: AgricultureRepository,
                    private val page: Int) {
    suspend operator fun invoke(): List<Recolte> {
        val httpClient = client.httpClient
        val response = httpClient.get("/api/v1/agriculture/recoltes") {
            // The page number fixed at construction is sent as a query parameter, so page 2 gives
            // ?page=2, and one instance always requests the same page.
            parameter("page", page)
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
            json.decodeFromJsonElement(ListSerializer(Recolte.serializer()), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
