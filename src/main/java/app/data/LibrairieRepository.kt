package app.data

import app.network.ApiResult
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.safeApiCall
import com.brivaro.app.data.livres.LivreCarte
import com.brivaro.app.data.livres.LivreFiche
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement

/** Orders of the catalogue. */
enum class TriLivres(val libelle: String) { NOUVEAUTES("Nouveautés"), TITRE("Titre") }

/** Client of the Kaveli Books service over the app's [HttpClient]: the catalogue, a book's page, what the reader sends back (progress, worksheet answers). */
class LibrairieRepository(val httpClient: HttpClient) {
    /** POSTs [body] to [path]; a refusal is thrown as ApiException. */
    suspend fun post(path: String, body: JsonElement) {
        val response = httpClient.post(path) { setBody(body) }
        response.ensureSuccess(response.bodyAsText())
    }

    /** The books matching [recherche] (title or author) in [categorie], in the order [tri]. */
    suspend fun rechercher(recherche: String, categorie: String?, tri: TriLivres): ApiResult<List<LivreCarte>> = safeApiCall {
        val response = httpClient.get("/api/livres") {
            recherche.trim().takeIf { it.isNotEmpty() }?.let { parameter("recherche", it) }
            categorie?.let { parameter("categorie", it) }
            parameter("tri", tri.name.lowercase())
        }
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        JsonCodec.json.decodeFromJsonElement(ListSerializer(LivreCarte.serializer()), JsonCodec.unwrap(JsonCodec.json.parseToJsonElement(body), true))
    }

    suspend fun catalogue(): ApiResult<List<LivreCarte>> = rechercher("", null, TriLivres.NOUVEAUTES)

    suspend fun fiche(slug: String): ApiResult<LivreFiche> = safeApiCall {
        val response = httpClient.get("/api/livres/$slug")
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        JsonCodec.json.decodeFromJsonElement(LivreFiche.serializer(), JsonCodec.unwrap(JsonCodec.json.parseToJsonElement(body), true))
    }

    /** A cover's address, or null when the book has none. */
    fun couverture(url: String?): String? = url?.takeIf { it.isNotBlank() }
}
