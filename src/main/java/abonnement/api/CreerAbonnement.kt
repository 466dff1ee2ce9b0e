/*
 * Creates a recurring basket. It posts the creation to /api/v1/abonnements, checks the reply with
 * ensureSuccess, then passes the parsed JSON through JsonCodec.unwrap and decodes it as an
 * AbonnementMarche.
 */
package abonnement.api

import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.abonnement.AbonnementMarche
import com.brivaro.app.domain.abonnement.CreationAbonnement
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** POST /abonnements: creates a recurring basket; the basket created. */
suspend fun ApiClient.creerAbonnement(creation: CreationAbonnement): AbonnementMarche {
    val response = httpClient.post("/api/v1/abonnements") { setBody(creation) }
    // The body is read once as text, so the status check and the decoding both work from the same
    // string.
    val body = response.bodyAsText()
    response.ensureSuccess(body)
    return JsonCodec.json.decodeFromJsonElement(AbonnementMarche.serializer(), JsonCodec.unwrap(JsonCodec.json.parseToJsonElement(body), true))
}
