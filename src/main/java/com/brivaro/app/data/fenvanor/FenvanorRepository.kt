/*
 * Talks to the fenvanor endpoints under /api/v1/fenvanor through one private call(), which takes
 * the method, the path suffix, an optional JSON body and the serializer of the answer. Both
 * recharges post to the same recharge path and differ only in the moyen field and the type
 * decoded. The balance and statement answers decode into the two data classes declared here.
 */
package com.brivaro.app.data.fenvanor

import app.network.ApiResult
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.safeApiCall
import com.brivaro.app.domain.fenvanor.LigneReleveFenvanor
import com.brivaro.app.domain.fenvanor.RechargeMobileMoneyResultat
import com.brivaro.app.domain.fenvanor.RechargeCarteResultat
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import app.network.ApiException
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Every field has a default, so an answer lacking one still decodes; equivalent_eur_cents is in
 * euro cents, and devise falls back to FENVANOR.
 */
@Serializable
data class SoldeFenvanor(
    val solde: Long = 0,
    val convertible: Long = 0,
    val total: Long = 0,
    @SerialName("equivalent_eur_cents") val equivalentEurCents: Long = 0,
    val devise: String = "FENVANOR",
)

/**
 * The statement carries the same amounts as the balance plus its lines, which default to an empty
 * list.
 */
@Serializable
data class ReleveFenvanor(
    val solde: Long = 0,
    val convertible: Long = 0,
    val total: Long = 0,
    @SerialName("equivalent_eur_cents") val equivalentEurCents: Long = 0,
    val lignes: List<LigneReleveFenvanor> = emptyList(),
)

/** FENVANOR units: balance, statement, recharge by orange_money, conversion of a paid recharge into units. */
class FenvanorRepository(private val client: HttpClient) {
    suspend fun getSolde(): ApiResult<SoldeFenvanor> = call(HttpMethod.Get, "solde", null, SoldeFenvanor.serializer())

    suspend fun getReleve(): ApiResult<ReleveFenvanor> = call(HttpMethod.Get, "releve", null, ReleveFenvanor.serializer())

    /**
     * Sends, for example, {"montant":5000,"moyen":"orange_money"}.
     */
    suspend fun recharge(montant: Long): ApiResult<RechargeMobileMoneyResultat> =
        call(HttpMethod.Post, "recharge", buildJsonObject { put("montant", montant); put("moyen", "orange_money") }, RechargeMobileMoneyResultat.serializer())

    /** A recharge by card: the payment intent to confirm in the card sheet (glue evralin `ScreenActionLambda` 1). */
    suspend fun rechargeCarte(montant: Long): ApiResult<RechargeCarteResultat> =
        call(HttpMethod.Post, "recharge", buildJsonObject { put("montant", montant); put("moyen", "carte") }, RechargeCarteResultat.serializer())

    suspend fun convert(unites: Long, reference: String, source: String): ApiResult<RechargeMobileMoneyResultat> =
        call(HttpMethod.Post, "convertir", buildJsonObject { put("unites", unites); put("reference", reference); put("source", source) }, RechargeMobileMoneyResultat.serializer())

    private suspend fun <T> call(method: HttpMethod, path: String, body: JsonObject?, serializer: KSerializer<T>): ApiResult<T> = safeApiCall {
        val response = client.request(HttpRequestBuilder().apply {
            this.method = method
            url("/api/v1/fenvanor/$path")
            // solde and releve pass a null body, so their GETs carry none.
            if (body != null) setBody(body)
        })
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        // A body that passes the status check but doesn't decode is rethrown as an ApiException
        // carrying the cause, still inside safeApiCall.
        try {
            JsonCodec.json.decodeFromJsonElement(serializer, JsonCodec.normalize(JsonCodec.json.parseToJsonElement(text), true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
