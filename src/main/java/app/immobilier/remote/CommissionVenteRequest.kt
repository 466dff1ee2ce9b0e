/*
 * Asks the server to compute sale commissions for a price and decodes the result as
 * CommissionVente. execute reads the reply, runs ensureSuccess, then parses, normalizes and
 * decodes it, wrapping any parse or decode failure in ApiException.
 */
package app.immobilier.remote

import com.brivaro.app.data.immobilier.CommissionVente
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

/** Calcul des commissions de vente pour un prix, éventuellement pour un bien donné. */
internal class CommissionVenteRequest(
    private val client: ImmobilierHttpClient,
    private val prix: Long,
    private val bien: String?,
) {
    suspend fun execute(): CommissionVente {
        val response = client.client.get("/api/v1/immobilier/transactions/commission-vente") {
            parameter("prix", prix)
            // bien is added only when it is non-null. So prix=250000 with bien=null queries
            // commission-vente?prix=250000, while bien="b1" adds &bien=b1.
            bien?.let { parameter("bien", it) }
        }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            // Decoding has its own try, so a reply whose shape does not match CommissionVente also
            // reaches the caller as ApiException.
            val normalized = JsonCodec.normalize(element, true)
            return json.decodeFromJsonElement(CommissionVente.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
