package com.brivaro.app.data.swap

import app.network.ApiException
import app.network.ApiResult
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.safeApiCall
import com.brivaro.app.domain.swap.EstimationSwap
import com.brivaro.app.domain.swap.OffreEspeces
import com.brivaro.app.domain.swap.Swap
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Serializable
internal data class RepOffres(val offres: List<OffreEspeces>)

@Serializable
internal data class RepOffre(val offre: OffreEspeces)

@Serializable
internal data class RepSwap(val swap: Swap)

/** The cash ↔ e-money swap calls (`/api/v1/wallet/swap/…`, the paths the assistant's catalogue names). */
class SwapRepository(private val client: HttpClient) {
    /** The market: the other users' cash offers. */
    suspend fun getOffres(): ApiResult<List<OffreEspeces>> = call(HttpMethod.Get, "offres", null, RepOffres.serializer()).map { it.offres }

    suspend fun getMesOffres(): ApiResult<List<OffreEspeces>> = call(HttpMethod.Get, "offres/mes", null, RepOffres.serializer()).map { it.offres }

    suspend fun offrir(montantMin: Long, montantMax: Long, primePct: Long): ApiResult<OffreEspeces> =
        call(HttpMethod.Post, "offres", buildJsonObject { put("montant_min", montantMin); put("montant_max", montantMax); put("prime_pct", primePct) }, RepOffre.serializer()).map { it.offre }

    /** Withdraws one of my offers from the market (no file names the path: the offer under the offers' path). */
    suspend fun retirerOffre(id: String): ApiResult<Unit> = call(HttpMethod.Delete, "offres/$id", null, kotlinx.serialization.json.JsonElement.serializer()).map { }

    /** Takes a cash offer for [montant]: the e-money is held until the notes are handed over. */
    suspend fun prendre(id: String, montant: Long, pin: String): ApiResult<Swap> =
        call(HttpMethod.Post, "$id/prendre", buildJsonObject { put("montant", montant); put("pin", pin) }, RepSwap.serializer()).map { it.swap }

    suspend fun demander(montant: Long, montantMin: Long, ville: String?): ApiResult<Swap> =
        call(HttpMethod.Post, "demandes", buildJsonObject { put("montant", montant); put("montant_min", montantMin); put("ville", ville) }, RepSwap.serializer()).map { it.swap }

    suspend fun getMesSwaps(): ApiResult<List<Swap>> = call(HttpMethod.Get, "mes", null, RepMes.serializer()).map { it.swaps }

    suspend fun getSwap(id: String): ApiResult<Swap> = call(HttpMethod.Get, id, null, RepSwap.serializer()).map { it.swap }

    /** The cash holder says the notes were handed over. */
    suspend fun remettre(id: String): ApiResult<Swap> = call(HttpMethod.Post, "$id/remettre", null, RepSwap.serializer()).map { it.swap }

    /** The e-money holder confirms the notes received and rates the swap: the held e-money is paid out. */
    suspend fun terminer(id: String, note: Int?): ApiResult<Swap> =
        call(HttpMethod.Post, "$id/terminer", buildJsonObject { put("note", note) }, RepSwap.serializer()).map { it.swap }

    /** A swap of [montant] at [primePct] % priced before it is confirmed: its premium and fee. */
    suspend fun estimer(montant: Long, primePct: Double): ApiResult<EstimationSwap> =
        call(HttpMethod.Post, "estimation", buildJsonObject { put("montant", montant); put("prime_pct", primePct) }, RepEstimation.serializer()).map { it.estimation }

    /** A dispute opened on a swap not yet settled, for [motif]: the held e-money stays held. */
    suspend fun contester(id: String, motif: String): ApiResult<Swap> =
        call(HttpMethod.Post, "$id/litige", buildJsonObject { put("motif", motif) }, RepSwap.serializer()).map { it.swap }

    private fun <A, B> ApiResult<A>.map(f: (A) -> B): ApiResult<B> = if (this is ApiResult.Success) ApiResult.Success(f(data)) else this as ApiResult<B>

    private suspend fun <T> call(method: HttpMethod, path: String, body: JsonObject?, serializer: KSerializer<T>): ApiResult<T> = safeApiCall {
        val response = client.request(HttpRequestBuilder().apply {
            this.method = method
            url("/api/v1/wallet/swap/$path")
            if (body != null) setBody(body)
        })
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        try {
            JsonCodec.json.decodeFromJsonElement(serializer, JsonCodec.normalize(JsonCodec.json.parseToJsonElement(text), true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
