package app.data.network

import app.network.JsonCodec
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import com.brivaro.app.data.wallet.CarteBrivaro
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import org.bouncycastle.crypto.generators.a_2

class FetchCards(
    private val walletApi: WalletClient
) {
    /**
     * Returns the full card list decoded from one response; an empty JSON array yields an empty
     * list.
     */
    suspend operator fun invoke(): List<CarteBrivaro> {
        val builder = w_2.i("/api/v1/wallet/cards")
        val response = a_2.c(HttpMethod.Companion, builder, builder, walletApi.httpClient).execute()
        val body = response.bodyAsText()
        // Runs before the try, so its exceptions reach the caller unwrapped.
        w_2.y(response, body)
        return try {
            JsonCodec.json.decodeFromJsonElement(
                ListSerializer(CarteBrivaro.serializer()),
                JsonCodec.normalize(JsonCodec.json.parseToJsonElement(body), lenient = true)
            )
        } catch (e: Exception) {
            throw app.network.ApiException(e)
        }
    }
}
