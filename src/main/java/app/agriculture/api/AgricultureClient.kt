package app.agriculture.api

import app.agriculture.api.fetchPrixMarche as prixMarche
import app.agriculture.api.fetchRecolte as recolte
import app.agriculture.api.fetchRecoltes as recoltes
import app.agriculture.api.postRecolte as publierRecolte
import app.network.ApiResult
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.safeApiCall
import com.brivaro.app.data.agriculture.DemandeAchatRecolte
import com.brivaro.app.data.agriculture.PublicationRecolte
import com.brivaro.app.domain.agriculture.AchatRecolteResultat
import com.brivaro.app.domain.agriculture.CommandeAgricole
import com.brivaro.app.domain.agriculture.IntrantAgricole
import com.brivaro.app.domain.agriculture.PrixMarcheAgricole
import com.brivaro.app.domain.agriculture.ProducteurProfil
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.brivaro.app.domain.agriculture.RecolteAgricole
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Client de l'API Agriculture, s'appuyant sur le [HttpClient] Ktor fourni.
 */
class AgricultureClient(val httpClient: HttpClient) {
    // The screen models' forms of the calls: each one's outcome as an ApiResult.
    suspend fun fetchRecoltes(produit: String?, region: String?): ApiResult<List<RecolteAgricole>> =
        safeApiCall { recoltes(produit, region) }

    /** The market price of [produit] (« Tous produits » when none is searched), as the one-line list of the prices tab (empty when no price is known). */
    suspend fun fetchPrixMarche(produit: String?, region: String?): ApiResult<List<PrixMarcheAgricole>> =
        safeApiCall { listOfNotNull(prixMarche(produit, region)?.let { PrixMarcheAgricole(produit?.takeIf { p -> p.isNotBlank() } ?: "Tous produits", it) }) }

    /** GET /api/v1/agriculture/intrants: the inputs (seeds, fertiliser…) whose name matches [recherche]. */
    suspend fun fetchIntrants(recherche: String?): ApiResult<List<IntrantAgricole>> = safeApiCall {
        val response = httpClient.get("/api/v1/agriculture/intrants") {
            recherche?.takeIf { it.isNotBlank() }?.let { parameter("recherche", it) }
        }
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        JsonCodec.json.decodeFromJsonElement(ListSerializer(String.serializer()), JsonCodec.normalize(JsonCodec.parse(body), true)).map(::IntrantAgricole)
    }

    suspend fun fetchRecolte(id: String): ApiResult<RecolteAgricole> = safeApiCall { recolte(id) }

    /** POST /api/v1/agriculture/recoltes/{id}/acheter: buys part of a harvest, paid from the wallet with the PIN. */
    suspend fun acheterRecolte(recolteId: String, demande: DemandeAchatRecolte): ApiResult<AchatRecolteResultat> = safeApiCall {
        val response = httpClient.post("/api/v1/agriculture/recoltes/$recolteId/acheter") { setBody(demande) }
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        JsonCodec.json.decodeFromJsonElement(AchatRecolteResultat.serializer(), JsonCodec.normalize(JsonCodec.parse(body), true))
    }

    suspend fun postRecolte(recolte: PublicationRecolte): ApiResult<RecolteAgricole> = safeApiCall { publierRecolte(recolte) }

    /** POST /api/v1/agriculture/producteurs: registers the signed-in user as a producer. */
    suspend fun inscrireProducteur(nomExploitation: String, typeExploitation: String, region: String, superficieHa: Double): ApiResult<ProducteurProfil> =
        appel(ProducteurProfil.serializer()) {
            httpClient.post("/api/v1/agriculture/producteurs") {
                setBody(buildJsonObject { put("nomExploitation", nomExploitation); put("typeExploitation", typeExploitation); put("region", region); put("superficieHa", superficieHa) })
            }
        }

    /** GET /api/v1/agriculture/producteur/commandes: the orders of the producer's harvests. */
    suspend fun fetchCommandesProducteur(): ApiResult<List<CommandeAgricole>> =
        appel(ListSerializer(CommandeAgricole.serializer())) { httpClient.get("/api/v1/agriculture/producteur/commandes") }

    /** POST /api/v1/agriculture/commandes/{id}/statut: the producer validates (escrow released to him) or refuses (buyer refunded) an order. */
    suspend fun changerStatutCommande(commandeId: String, statut: String): ApiResult<CommandeAgricole> =
        appel(CommandeAgricole.serializer()) {
            httpClient.post("/api/v1/agriculture/commandes/$commandeId/statut") { setBody(buildJsonObject { put("statut", statut) }) }
        }

    /** GET / POST /api/v1/agriculture/producteur/intrants: the producer's own inputs. */
    suspend fun fetchMesIntrants(): ApiResult<List<IntrantAgricole>> =
        appel(ListSerializer(IntrantAgricole.serializer())) { httpClient.get("/api/v1/agriculture/producteur/intrants") }

    suspend fun ajouterIntrant(nom: String): ApiResult<List<IntrantAgricole>> =
        appel(ListSerializer(IntrantAgricole.serializer())) {
            httpClient.post("/api/v1/agriculture/producteur/intrants") { setBody(IntrantAgricole(nom)) }
        }

    private suspend fun <T> appel(serializer: KSerializer<T>, request: suspend () -> HttpResponse): ApiResult<T> = safeApiCall {
        val response = request()
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        JsonCodec.json.decodeFromJsonElement(serializer, JsonCodec.normalize(JsonCodec.parse(body), true))
    }
}
