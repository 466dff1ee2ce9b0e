/*
 * Concludes a transaction by POSTing the displayed amount in centimes with an idempotency key. The
 * reply is only logged, and nothing is parsed or returned.
 */
package app.immobilier.remote

import com.brivaro.app.data.immobilier.CorpsSecretVente
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

internal suspend fun ImmobilierHttpClient.conclureVente(
    id: String,
    idempotencyKey: String,
    montantAfficheCentimes: String,
) {
    val response = client.request("/api/v1/immobilier/transactions/$id/conclure") {
        method = HttpMethod.Post
        // If a retry reuses the same key, a server that honours Idempotency-Key treats both sends
        // as one request.
        header("Idempotency-Key", idempotencyKey)
        setBody(CorpsSecretVente(montantAfficheCentimes))
    }
    response.logged(response.bodyAsText())
}
