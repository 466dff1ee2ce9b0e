/*
 * POSTs to a property's favori endpoint with no body and decodes the reply into
 * FavoriToggleResponse, wrapping any parse or decode failure in ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.FavoriToggleResponse
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

internal suspend fun ApiHttpClient.toggleFavori(bienId: String): FavoriToggleResponse {
    // The request carries no value to set, so the client learns the resulting state only from the
    // decoded reply.
    val response = client.request("/api/v1/immobilier/biens/$bienId/favori") {
        method = HttpMethod.Post
    }
    val text = response.bodyAsText()
    response.logged(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(FavoriToggleResponse.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
