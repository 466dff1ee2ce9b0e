/*
 * Retrieves payment information for a lease with a GET and decodes the normalized JSON into
 * InfosPaiementLoyer. Any parse or decode error is mapped to ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.InfosPaiementLoyer
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

internal suspend fun FetchPaiementInfos(client: ImmobilierHttpClient, id: String): InfosPaiementLoyer {
    val response = client.client.get("/api/v1/immobilier/baux/$id/infos-paiement")
    // The text is read once and the same string is used for logging and for parsing.
    val body = response.bodyAsText()
    response.logResponse(body)
    val raw = try {
        JsonCodec.json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        JsonCodec.json.decodeFromJsonElement(
            InfosPaiementLoyer.serializer(),
            JsonCodec.normalize(raw, true)
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
