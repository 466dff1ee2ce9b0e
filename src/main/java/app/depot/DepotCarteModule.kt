package app.depot

import app.navigation2.ZoneBounds
import app.network.ApiResult
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.safeApiCall
import com.brivaro.app.data.cartemodule.ModuleCarteInfo
import com.brivaro.app.data.cartemodule.ZoneModule
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** Les appels de la super-carte : le catalogue des modules, et ce qu'un module montre dans une emprise. */
class DepotCarteModule(private val client: HttpClient) {
    suspend fun catalogue(): ApiResult<List<ModuleCarteInfo>> =
        appel("/api/v1/carte/modules", ListSerializer(ModuleCarteInfo.serializer())) {}

    /** La zone du module [cle] dans [emprise] (ouest, sud, est, nord), ses [filtres] en paramètres. */
    suspend fun zone(cle: String, emprise: ZoneBounds, zoom: Double, filtres: Map<String, String>): ApiResult<ZoneModule> =
        appel("/api/v1/carte/modules/$cle/zone", ZoneModule.serializer()) {
            parameter("bbox", "${emprise.west},${emprise.south},${emprise.east},${emprise.north}")
            parameter("zoom", zoom)
            filtres.forEach { (k, v) -> parameter(k, v) }
        }

    private suspend fun <T> appel(chemin: String, serializer: KSerializer<T>, params: HttpRequestBuilder.() -> Unit): ApiResult<T> =
        safeApiCall {
            val reponse = client.get(chemin, params)
            val corps = reponse.bodyAsText()
            reponse.ensureSuccess(corps)
            JsonCodec.json.decodeFromJsonElement(serializer, JsonCodec.unwrap(JsonCodec.parse(corps), true))
        }
}

/** La zone d'un module telle que `loadModuleSuspend` la demande : ses filtres, et « mes offres » ou la vue publique quand elles sont demandées. */
suspend fun fetchModuleSuspend(
    depot: DepotCarteModule, cle: String, emprise: ZoneBounds, zoom: Int, filtres: Map<String, String>, mesOffres: Boolean, vuePublique: Boolean,
): ApiResult<ZoneModule> =
    depot.zone(cle, emprise, zoom.toDouble(), filtres + listOfNotNull(("mes_offres" to "true").takeIf { mesOffres }, ("vue_publique" to "true").takeIf { vuePublique }))
