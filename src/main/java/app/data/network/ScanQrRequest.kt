/*
 * Sends a raw QR code string to the scan endpoint and decodes the reply into QrScanne. It follows
 * the same order as the other wallet calls: send, check, parse, normalize, decode.
 */
package app.data.network

import com.brivaro.app.domain.wallet.QrScanne
import com.brivaro.app.domain.wallet.ScanQr
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun scanQrRequest(api: HttpApiClient, qrCode: String): QrScanne {
    val response = api.client.post("/api/v1/qr/scan") {
        // The code is wrapped in ScanQr exactly as given, with no trimming, unlike the reference
        // in the payment-QR call.
        setBody(ScanQr(qrCode))
    }
    val body = response.bodyAsText()
    // valide la réponse HTTP avant décodage
    response.ensureSuccess(body)
    val json = JsonCodec.json
    // For a body that cannot be parsed, nothing is returned and the call ends with ApiException.
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(QrScanne.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
