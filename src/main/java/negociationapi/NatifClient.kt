package negociationapi

import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.misc.Negociation
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The negotiation calls (`/api/v1/negociations`): mine, a counter-offer, the answer to the other party's offer. */
class NatifClient(private val httpClient: HttpClient) {
    private suspend fun <T> HttpResponse.decode(serializer: KSerializer<T>): T {
        val body = bodyAsText()
        ensureSuccess(body)
        return JsonCodec.json.decodeFromJsonElement(serializer, JsonCodec.unwrap(JsonCodec.json.parseToJsonElement(body), true))
    }

    suspend fun negociations(statut: String?): List<Negociation> =
        httpClient.get("/api/v1/negociations") { statut?.let { parameter("statut", it) } }.decode(ListSerializer(Negociation.serializer()))

    suspend fun proposer(id: String, montant: Long): Negociation =
        httpClient.post("/api/v1/negociations/$id/offres") { setBody(buildJsonObject { put("montant", montant) }) }.decode(Negociation.serializer())

    /** Accepts (with the PIN) or refuses the other party's last offer. */
    suspend fun repondre(id: String, accepter: Boolean, pin: String?): Negociation =
        httpClient.post("/api/v1/negociations/$id/" + if (accepter) "accepter" else "refuser") {
            setBody(buildJsonObject { pin?.let { put("pin", it) } })
        }.decode(Negociation.serializer())
}
