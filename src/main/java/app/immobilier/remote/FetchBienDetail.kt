/*
 * Fetches one property's detail by id with a GET, logs the raw response text, then parses and
 * decodes it. Any parse or decode failure is wrapped in ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.BienDetail
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

suspend fun FetchBienDetail(client: ImmobilierHttpClient, id: String): BienDetail {
    val response = client.client.get("/api/v1/immobilier/biens/$id")
    val body = response.bodyAsText()
    response.logResponse(body)
    // Parsing is kept apart from decoding, so malformed text fails before normalization runs.
    val raw = try {
        JsonCodec.json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        JsonCodec.json.decodeFromJsonElement(BienDetail.serializer(), JsonCodec.normalize(raw, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}

/** The same listing, with the values it is stored with (a JSON object) beside it. */
suspend fun FetchBienValeurs(client: ImmobilierHttpClient, id: String): BienEtValeurs {
    val response = client.client.get("/api/v1/immobilier/biens/$id")
    val body = response.bodyAsText()
    response.logResponse(body)
    return try {
        val valeurs = JsonCodec.normalize(JsonCodec.json.parseToJsonElement(body), true) as kotlinx.serialization.json.JsonObject
        BienEtValeurs(JsonCodec.json.decodeFromJsonElement(BienDetail.serializer(), valeurs), valeurs)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
