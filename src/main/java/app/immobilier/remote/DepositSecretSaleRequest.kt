/*
 * Posts a transaction's sale secret wrapped in CorpsSecretVente, with the caller's key in the
 * Idempotency-Key header; nothing is decoded from the reply.
 */
package app.immobilier.remote

import com.brivaro.app.data.immobilier.CorpsSecretVente
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** Dépose le secret de vente d'une transaction, avec une clé d'idempotence. */
suspend fun ImmobilierHttpClient.depositSecretSaleRequest(
    id: String,
    idempotencyKey: String,
    secret: String,
) {
    val __response = this.client.post("/api/v1/immobilier/transactions/${id}/depot") {
        // The key travels in a header, apart from the secret in the body.
        header("Idempotency-Key", idempotencyKey)
        setBody(CorpsSecretVente(secret))
    }
    handleResponse(__response, __response.bodyAsText())
}
