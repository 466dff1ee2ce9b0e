/*
 * Fetches the wallet address book with a GET on the contacts endpoint, the same path AddContact
 * posts to, and decodes the response into a list of contacts.
 */
package app.data.network

import app.actions.ComposeUtils
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.domain.wallet.ContactCarnet
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer

class FetchContacts(
    private val walletApi: WalletClient
) {
    suspend operator fun invoke(): List<ContactCarnet> {
        val builder = requestBuilder("/api/v1/wallet/contacts")
        val response = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, walletApi.httpClient).execute()
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        return try {
            // The root element is passed through JsonCodec.normalize in lenient mode before it is
            // decoded as a list of ContactCarnet.
            JsonCodec.json.decodeFromJsonElement(
                ListSerializer(ContactCarnet.serializer()),
                JsonCodec.normalize(JsonCodec.json.parseToJsonElement(body), lenient = true)
            )
        } catch (e: Exception) {
            // Any decoding failure surfaces as an ApiException.
            throw app.network.ApiException(e)
        }
    }
}
