/*
 * Adds a contact to the wallet address book: it POSTs a body built from the recipient and optional
 * name, reads the response text, checks it, and decodes the returned contact.
 */
package app.data.network

import app.actions.ComposeUtils
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.domain.wallet.ContactCarnet
import com.brivaro.app.domain.wallet.CorpsAjoutContact
import com.brivaro.app.domain.wallet.DestinataireVirement
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

class AddContact(
    private val walletApi: WalletClient,
    private val destinataire: DestinataireVirement,
    private val name: String?
) {
    suspend operator fun invoke(): ContactCarnet {
        val builder = requestBuilder("/api/v1/wallet/contacts")
        builder.setBody(
            CorpsAjoutContact(
                (destinataire as? DestinataireVirement.Telephone)?.numero,
                (destinataire as? DestinataireVirement.Mid)?.mid,
                name?.trim()?.takeIf { it.isNotBlank() }
            )
        )
        val response = ComposeUtils.postStatement(HttpMethod.Companion, builder, builder, walletApi.httpClient).execute()
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        return try {
            JsonCodec.json.decodeFromJsonElement(
                ContactCarnet.serializer(),
                JsonCodec.normalize(JsonCodec.json.parseToJsonElement(body), lenient = true)
            )
        } catch (e: Exception) {
            // Only parse and decode failures are wrapped here.
            throw app.network.ApiException(e)
        }
    }
}
