/*
 * Fetches the sale file of a transaction and returns null when the reply is JSON null. It uses the
 * same sequence as the reservation lookup: read the text, check the status, parse, normalize,
 * decode as nullable.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.DossierDeLaVente
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.nullable

/**
 * `GET /api/v1/immobilier/transactions/{transactionId}/dossier` —
 * le dossier de la vente d'une transaction, éventuellement absent.
 * Une réponse illisible remonte `ApiException`.
 */
suspend fun fetchTransactionDossier(immobilier: ImmobilierHttpClient, transactionId: String): DossierDeLaVente? {
    val body = immobilier.client.get("/api/v1/immobilier/transactions/$transactionId/dossier")
    val text = body.bodyAsText()
    body.ensureSuccess(text)
    val json = JsonCodec.json
    val element =
        try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    return try {
        // Without .nullable, a JSON null reply would throw during decoding and be rethrown as
        // ApiException instead of returning null.
        json.decodeFromJsonElement(DossierDeLaVente.serializer().nullable, JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
