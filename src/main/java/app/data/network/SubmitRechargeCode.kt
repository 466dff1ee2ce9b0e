/*
 * Redeems a recharge code: it POSTs the entered code to the recharge code endpoint through the
 * RechargeApi client and decodes the server's result as a CodeRechargeUtilise.
 */
package app.data.network

import app.actions.ComposeUtils
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.domain.wallet.CodeRechargeSaisi
import com.brivaro.app.domain.wallet.CodeRechargeUtilise
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

class SubmitRechargeCode(
    private val rechargeApi: RechargeApi,
    private val code: String
) {
    suspend operator fun invoke(): CodeRechargeUtilise {
        val builder = requestBuilder("/api/v1/money/recharge/code")
        // The code is wrapped in CodeRechargeSaisi unchanged, with no trimming, unlike the contact
        // name in AddContact.
        builder.setBody(CodeRechargeSaisi(code))
        val response = ComposeUtils.postStatement(HttpMethod.Companion, builder, builder, rechargeApi.httpClient).execute()
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        return try {
            JsonCodec.json.decodeFromJsonElement(
                CodeRechargeUtilise.serializer(),
                JsonCodec.normalize(JsonCodec.json.parseToJsonElement(body), lenient = true)
            )
        } catch (e: Exception) {
            // JSON parse or decode failures are wrapped in ApiException.
            throw app.network.ApiException(e)
        }
    }
}
