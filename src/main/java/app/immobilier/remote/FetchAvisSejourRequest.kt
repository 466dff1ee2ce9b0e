/*
 * Fetches the stay reviews of one property with a GET and decodes the reply into a review page.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.AvisSejourPage
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

/** Avis de séjour d'un bien. */
suspend fun ImmobilierHttpClient.fetchAvisSejourRequest(
    bienId: String,
): AvisSejourPage {
    val __response = this.client.get("/api/v1/immobilier/biens/${bienId}/avis-sejour")
    val __text = __response.bodyAsText()
    handleResponse(__response, __text)
    // Parsing and decoding sit in two separate try blocks, and each one wraps its failure in
    // ApiException with the original cause.
    val __json = try {
        JsonCodec.format.parseToJsonElement(__text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        JsonCodec.format.decodeFromJsonElement(
            AvisSejourPage.serializer(),
            JsonCodec.normalize(__json, true),
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
