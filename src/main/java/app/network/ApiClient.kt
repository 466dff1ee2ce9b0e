package app.network

import com.brivaro.app.data.dortalin.CollectionGalrarel
import com.brivaro.app.data.dortalin.PageProjetsFonciers
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.KSerializer

/** The land calls of « Terrains » (`GalrarelScreenModel`): the projects on sale, the parcels of a map area. */
class ApiClient(private val client: HttpClient) {

    /** `GET /immobilier/dortalin/projets`: page [page] of the projects on sale, in [commune] when one is chosen. */
    suspend fun fetchPageProjetsFonciers(commune: String?, page: Int): ApiResult<PageProjetsFonciers> = safeApiCall {
        lire(client.get("/api/v1/immobilier/dortalin/projets") {
            commune?.let { parameter("commune", it) }
            parameter("page", page)
        }, PageProjetsFonciers.serializer())
    }

    /** `GET /immobilier/dortalin/galrarel`: the parcels in the box [bbox] (« ouest,sud,est,nord »). */
    suspend fun fetchCollectionGalrarel(bbox: String): ApiResult<CollectionGalrarel> = safeApiCall {
        lire(client.get("/api/v1/immobilier/dortalin/galrarel") { parameter("bbox", bbox) }, CollectionGalrarel.serializer())
    }

    private suspend fun <T> lire(response: HttpResponse, serializer: KSerializer<T>): T {
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        return try {
            JsonCodec.json.decodeFromJsonElement(serializer, JsonCodec.normalize(JsonCodec.parse(text), true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
