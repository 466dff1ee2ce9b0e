/*
 * Reads the MeteoAgri for one region with a GET whose path carries the region name. It checks the
 * status against the raw body, then parses and unwraps the JSON before decoding it.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.encodeURLPathPart
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class FetchMeteoAgri(private val client: AgricultureRepository) {
    /**
     * Decodes the unwrapped payload as a single MeteoAgri.
     */
    suspend operator fun invoke(region: String): MeteoAgri {
        val httpClient = client.httpClient
        // The region is percent-encoded as a path part before it is substituted, so a region such
        // as "Val de Loire" goes out with its spaces encoded.
        val response = httpClient.get("/api/v1/agriculture/meteo/{region}".replace("{region}", region.encodeURLPathPart()))
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(MeteoAgri.serializer(), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
