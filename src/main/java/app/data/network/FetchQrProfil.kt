/*
 * Requests a profile QR with a POST that has no body, then checks, parses and normalizes the reply
 * and decodes it into QrProfil. Any parse or decode error is rethrown as ApiException.
 */
package app.data.network

import com.brivaro.app.domain.wallet.QrProfil
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun fetchQrProfil(api: HttpApiClient): QrProfil {
    // No setBody block is used, so this call adds no payload of its own.
    val response = api.client.post("/api/v1/qr/generate/profil")
    val body = response.bodyAsText()
    // valide la réponse HTTP avant décodage
    response.ensureSuccess(body)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(QrProfil.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
