/*
 * Queries the status of one recharge by id through the RechargeApi client and decodes the response
 * into a StatutRecharge.
 */
package app.data.network

import app.actions.ComposeUtils
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.domain.wallet.StatutRecharge
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

class FetchRechargeStatus(
    private val rechargeApi: RechargeApi,
    private val id: String
) {
    suspend operator fun invoke(): StatutRecharge {
        // The id replaces the placeholder as given, so an id of "r42" yields
        // /api/v1/money/recharge/status/r42.
        val builder = requestBuilder("/api/v1/money/recharge/status/{id}".replace("{id}", id))
        val response = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, rechargeApi.httpClient).execute()
        val body = response.bodyAsText()
        // This check runs after the body is read, so the text is available to ensureSuccess;
        // decoding starts only once it returns.
        response.ensureSuccess(body)
        return try {
            JsonCodec.json.decodeFromJsonElement(
                StatutRecharge.serializer(),
                JsonCodec.normalize(JsonCodec.json.parseToJsonElement(body), lenient = true)
            )
        } catch (e: Exception) {
            throw app.network.ApiException(e)
        }
    }
}
