package app.data

import app.network.ApiResult
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.safeApiCall
import com.brivaro.app.data.livres.LivreCarte
import com.brivaro.app.data.livres.LivreFiche
import com.brivaro.app.data.livres.LectureLivre
import com.brivaro.app.data.livres.VersionCopie
import com.brivaro.app.data.livres.sendProgressionLambda
import com.brivaro.app.data.livres.sendWorksheetReponseLambda
import io.ktor.client.statement.readRawBytes
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject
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

/** Client of the Kaveli Books service over the app's [HttpClient]: the catalogue, a book's page, the book to read and its offline copy, what the reader sends back (progress, worksheet answers). */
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

    /** GETs [path] and decodes the envelope's data with [serializer]; a refusal is thrown as ApiException. */
    private suspend fun <T> lire(path: String, serializer: KSerializer<T>): T {
        val response = httpClient.get(path)
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        return JsonCodec.json.decodeFromJsonElement(serializer, JsonCodec.unwrap(JsonCodec.json.parseToJsonElement(body), true))
    }

    /** The book [livreId] to read: its chapters, style sheet and the user's progress (403 when the user does not own it). */
    suspend fun lecture(livreId: String): ApiResult<LectureLivre> = safeApiCall { lire("/api/livres/$livreId/lecture", LectureLivre.serializer()) }

    /** The user's saved worksheet answers, by worksheet. */
    suspend fun resume(livreId: String): ApiResult<Map<String, JsonElement>> =
        safeApiCall { lire("/api/livres/$livreId/reponses", MapSerializer(String.serializer(), JsonElement.serializer())) }

    /** The version of the book's file that an offline copy takes now. */
    suspend fun telechargerCopie(livreId: String): ApiResult<VersionCopie?> = safeApiCall { lire("/api/livres/$livreId/version", VersionCopie.serializer()) }

    /** Downloads the book's file and hands its bytes to [enregistrer]. */
    suspend fun preparerCopie(livreId: String, enregistrer: suspend (ByteArray) -> Unit): ApiResult<Unit> = safeApiCall {
        val response = httpClient.get("/api/livres/$livreId/fichier")
        val octets = response.readRawBytes()
        response.ensureSuccess(octets.decodeToString())
        enregistrer(octets)
    }

    /** Where the user is in the book: [chapitre] and the percentage read, [position]. */
    suspend fun envoyerProgression(livreId: String, chapitre: Int, position: Int) = sendProgressionLambda(this, livreId, chapitre, position)

    /** The answers [valeur] to the worksheet [exerciceId] of the book [livreId], in the state [type], with no comment. */
    suspend fun envoyerReponse(livreId: String, exerciceId: String, type: String, valeur: JsonObject) =
        sendWorksheetReponseLambda(this, exerciceId, type, "", valeur)
}
