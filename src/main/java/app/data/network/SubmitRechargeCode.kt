package app.data.network

import app.network.JsonCodec
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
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
        val builder = w_2.i("/api/v1/money/recharge/code")
        // The code is sent exactly as passed, with no trimming, unlike the contact name in
        // AddContact.
        builder.setBody(CodeRechargeSaisi(code))
        val response = w_2.j(HttpMethod.Companion, builder, builder, rechargeApi.httpClient).execute()
        val body = response.bodyAsText()
        // Runs outside the try, so its exceptions are not wrapped in ApiException.
        w_2.y(response, body)
        return try {
            JsonCodec.json.decodeFromJsonElement(
                CodeRechargeUtilise.serializer(),
                JsonCodec.normalize(JsonCodec.json.parseToJsonElement(body), lenient = true)
            )
        } catch (e: Exception) {
            throw app.network.ApiException(e)
        }
    }
}
