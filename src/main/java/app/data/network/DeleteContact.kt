package app.data.network

import app.actions.ComposeUtils
import app.network.ensureSuccess
import app.network.requestBuilder
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

/** Removes an entry of the address book (DELETE on the entry under the book's path). */
class DeleteContact(
    private val walletApi: WalletClient,
    private val id: String,
) {
    suspend operator fun invoke() {
        val builder = requestBuilder("/api/v1/wallet/contacts/{id}".replace("{id}", id))
        val response = ComposeUtils.deleteStatement(HttpMethod.Companion, builder, builder, walletApi.httpClient).execute()
        response.ensureSuccess(response.bodyAsText())
    }
}
