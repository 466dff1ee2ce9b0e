/*
 * Pays a scanned QR code by posting the code, the PIN and an optional amount, then decodes the
 * confirmation into PaiementQrEffectue. Parse or decode failures are rethrown as ApiException.
 */
package app.data.network

import com.brivaro.app.domain.wallet.PaiementQr
import com.brivaro.app.domain.wallet.PaiementQrEffectue
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

/**
 * montant defaults to null and goes into PaiementQr as is, so leaving it out gives a null amount,
 * not zero. The PIN is passed untouched.
 */
suspend fun payQrRequest(api: HttpApiClient, qrCode: String, pin: String, montant: Long? = null): PaiementQrEffectue {
    val response = api.client.post("/api/v1/qr/pay") {
        setBody(PaiementQr(qrCode, pin, montant))
    }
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
        json.decodeFromJsonElement(PaiementQrEffectue.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
