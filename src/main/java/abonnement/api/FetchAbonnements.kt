/*
 * Loads the user's recurring baskets from /api/v1/abonnements and checks the reply with
 * ensureSuccess before decoding it.
 */
package abonnement.api

import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.abonnement.AbonnementMarche
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/** GET /abonnements: the user's recurring baskets. */
suspend fun ApiClient.fetchAbonnements(): List<AbonnementMarche> {
    val response = httpClient.get("/api/v1/abonnements")
    val body = response.bodyAsText()
    response.ensureSuccess(body)
    // The unwrapped element is decoded with a ListSerializer, so it must be a JSON array; an empty
    // array gives an empty list.
    return JsonCodec.json.decodeFromJsonElement(ListSerializer(AbonnementMarche.serializer()), JsonCodec.unwrap(JsonCodec.json.parseToJsonElement(body), true))
}
