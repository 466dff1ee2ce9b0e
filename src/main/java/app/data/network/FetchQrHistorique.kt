/*
 * Fetches the QR history with a GET, reads the body as text, checks the response, then parses it
 * into a JSON tree, normalizes it and decodes it into HistoriqueQr.
 */
package app.data.network

import com.brivaro.app.domain.wallet.HistoriqueQr
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun fetchQrHistorique(api: HttpApiClient): HistoriqueQr {
    val response = api.client.get("/api/v1/qr/historique")
    val body = response.bodyAsText()
    // valide la réponse HTTP avant décodage
    response.ensureSuccess(body)
    val json = JsonCodec.json
    // A body that is not valid JSON stops here, as an ApiException carrying the parse error as its
    // cause.
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(HistoriqueQr.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
