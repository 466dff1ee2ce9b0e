package com.brivaro.app.data.pay

import app.network.ApiException
import app.network.ApiResult
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.safeApiCall
import com.brivaro.app.domain.pay.ComptoirOuvert
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.encodeURLPathPart
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Payment codes: read a code (a merchant's counter or a sale), open a sale at a counter
 * for the amount the merchant announces, and pay a sale with the PIN. The sources name no endpoint
 * for them: these are `/api/v1/pay/codes/{code}`, `…/payer` and `/api/v1/pay/comptoirs/{code}/ouvrir`.
 */
class PayRepository(private val client: HttpClient) {
    suspend fun verifierCode(code: String): ApiResult<ComptoirOuvert> =
        safeApiCall { lire(client.get("/api/v1/pay/codes/${code.encodeURLPathPart()}")) }

    /** Opens a sale of [montant] at the counter of [code]: the sale to pay, with its own code. */
    suspend fun resolveComptoir(code: String?, montant: Long): Result<ComptoirOuvert> = runCatching {
        lire(client.post("/api/v1/pay/comptoirs/${code.orEmpty().encodeURLPathPart()}/ouvrir") { setBody(buildJsonObject { put("montant", montant) }) })
    }

    /** [resolveComptoir] as the counter's amount step reads it (`chargerComptoirOuvert`). */
    suspend fun ouvrirComptoir(code: String, montant: Long): ApiResult<ComptoirOuvert> = safeApiCall { resolveComptoir(code, montant).getOrThrow() }

    suspend fun payer(code: String, pin: String): ApiResult<ComptoirOuvert> = safeApiCall {
        lire(client.post("/api/v1/pay/codes/${code.encodeURLPathPart()}/payer") { setBody(buildJsonObject { put("pin", pin) }) })
    }

    private suspend fun lire(response: HttpResponse): ComptoirOuvert {
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        return try {
            JsonCodec.decodeFromElement(ComptoirOuvert.serializer(), JsonCodec.normalize(JsonCodec.parse(text), true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
