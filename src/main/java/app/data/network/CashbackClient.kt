/*
 * Builds cashback requests against the wallet API as unstarted suspend blocks: converting an
 * amount, reading history and reading the balance. Each block sends its request, reads the body as
 * text and runs ensureSuccess. It then parses the text, passes the tree through JsonCodec.unwrap
 * and decodes it with the matching serializer. Errors while parsing or decoding surface as
 * ApiException with the original error as cause. Nothing here wraps the blocks, so callers invoke
 * them directly.
 */
package app.data.network

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.wallet.ConversionCashback
import com.brivaro.app.domain.wallet.DemandeConversionCashback
import com.brivaro.app.domain.wallet.LigneCashback
import com.brivaro.app.domain.wallet.SoldeCashback
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

// Each call returns a suspend request block; the caller decides when to run it.
class CashbackClient(val httpClient: HttpClient) {

    /**
     * Building the block sends nothing. Each run of it posts a fresh redemption for amount.
     */
    fun redeemCashback(amount: Long): suspend () -> ConversionCashback = {
        val response = httpClient.post("/api/v1/wallet/cashback/redeem") {
            setBody(DemandeConversionCashback(amount))
        }
        val text = response.bodyAsText()
        ensureSuccess(response, text)
        val json = JsonCodec.json
        val element = try {
            // Invalid JSON stops here, so unwrap and the serializer never see it.
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            json.decodeFromJsonElement(ConversionCashback.serializer(), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }

    fun cashbackHistory(): suspend () -> List<LigneCashback> = {
        val response = httpClient.get("/api/v1/wallet/cashback/history")
        val text = response.bodyAsText()
        ensureSuccess(response, text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            // Expects the unwrapped element to be an array; an object or scalar fails decoding and
            // becomes ApiException.
            json.decodeFromJsonElement(ListSerializer(LigneCashback.serializer()), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }

    fun cashbackBalance(): suspend () -> SoldeCashback = {
        val response = httpClient.get("/api/v1/wallet/cashback/balance")
        val text = response.bodyAsText()
        ensureSuccess(response, text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            // A single object is decoded here, unlike the list in history.
            json.decodeFromJsonElement(SoldeCashback.serializer(), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
