package app.data.network

import app.network.JsonCodec
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import com.brivaro.app.domain.wallet.ContactCarnet
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import org.bouncycastle.crypto.generators.a_2

class FetchContacts(
    private val walletApi: WalletClient
) {
    /**
     * Each call fetches the whole list again; nothing is cached here.
     */
    suspend operator fun invoke(): List<ContactCarnet> {
        val builder = w_2.i("/api/v1/wallet/contacts")
        val response = a_2.c(HttpMethod.Companion, builder, builder, walletApi.httpClient).execute()
        val body = response.bodyAsText()
        // Runs before the try, so its exceptions bypass the ApiException wrapping.
        w_2.y(response, body)
        return try {
            // An empty JSON array decodes to an empty list.
            JsonCodec.json.decodeFromJsonElement(
                ListSerializer(ContactCarnet.serializer()),
                JsonCodec.normalize(JsonCodec.json.parseToJsonElement(body), lenient = true)
            )
        } catch (e: Exception) {
            throw app.network.ApiException(e)
        }
    }
}
