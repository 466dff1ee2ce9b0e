package app.data.network

import app.network.JsonCodec
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import com.brivaro.app.domain.wallet.StatutRecharge
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import org.bouncycastle.crypto.generators.a_2

class FetchRechargeStatus(
    private val rechargeApi: RechargeApi,
    private val id: String
) {
    suspend operator fun invoke(): StatutRecharge {
        // The id goes into the path exactly as passed; the call sends one new request each time.
        val builder = w_2.i("/api/v1/money/recharge/status/{id}".replace("{id}", id))
        val response = a_2.c(HttpMethod.Companion, builder, builder, rechargeApi.httpClient).execute()
        val body = response.bodyAsText()
        // Runs before the try, so anything it throws reaches the caller as is, not wrapped in
        // ApiException.
        w_2.y(response, body)
        // Malformed JSON and a shape mismatch both end up as ApiException.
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
