package negociationapi

import app.network.decode
import com.brivaro.app.domain.misc.Negociation
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The negotiation calls (`/api/v1/negociations`): mine, a counter-offer, the answer to the other party's offer. */
class NatifClient(private val httpClient: HttpClient) {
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
