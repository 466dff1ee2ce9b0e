/*
 * Asks the server to generate a merchant payment QR for an amount and an optional reference. It
 * then checks the reply, parses and normalizes it, and decodes it into QrPaiementGenere.
 */
package app.data.network

import com.brivaro.app.domain.wallet.DemandeQrPaiement
import com.brivaro.app.domain.wallet.QrPaiementGenere
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun fetchQrPaiementGenere(api: HttpApiClient, amount: Long, reference: String): QrPaiementGenere {
    val response = api.client.post("/api/v1/qr/generate/paiement-marchand") {
        // The reference is trimmed and sent as null when nothing is left, so "" and "  " both go
        // out as no reference. The amount is passed on as given.
        setBody(DemandeQrPaiement(amount, reference.trim().ifEmpty { null }))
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
        json.decodeFromJsonElement(QrPaiementGenere.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
