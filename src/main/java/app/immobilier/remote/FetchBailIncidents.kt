/*
 * Loads one lease's incidents as a list by decoding the normalized JSON with a list serializer
 * built around IncidentLocation's serializer. Any parse or decode failure becomes an ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.IncidentLocation
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

suspend fun FetchBailIncidents(client: ImmobilierHttpClient, bailId: String): List<IncidentLocation> {
    val response = client.client.get("/api/v1/immobilier/baux/$bailId/incidents")
    val body = response.bodyAsText()
    response.logResponse(body)
    val raw = try {
        JsonCodec.json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    // If the body is not a JSON array after normalization, decoding fails here instead of yielding
    // an empty list.
    return try {
        JsonCodec.json.decodeFromJsonElement(
            ListSerializer(IncidentLocation.serializer()),
            JsonCodec.normalize(raw, true)
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
