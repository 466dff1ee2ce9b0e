/*
 * WalletClient wraps the wallet endpoints. Every public method returns a Result through
 * runCatching, so an error status or a bad body comes back as a failure instead of being thrown.
 * The read calls delegate to top-level fetch functions that take this client. Sending and
 * withdrawing build a private serializable body, send it, check the status with ensureSuccess, and
 * then decode the normalized JSON.
 */
package app.data.network

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.wallet.DevisTransfert
import com.brivaro.app.data.wallet.TransactionsResponse
import com.brivaro.app.domain.wallet.DestinataireVirement
import com.brivaro.app.domain.wallet.Transaction
import com.brivaro.app.domain.wallet.Wallet
import com.brivaro.app.data.wallet.SimulationRetrait
import com.brivaro.app.domain.wallet.MethodePaiement
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.jsonPrimitive
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.Serializable

/** Holds the HttpClient of the wallet calls (/api/v1/wallet/…) and wraps them for the view models. */
class WalletClient(val httpClient: HttpClient) {
    /** The wallet of the signed-in user; [id] is not sent, GET /wallet answers for the session. */
    suspend fun getWallet(id: String? = null): Result<Wallet> = runCatching { fetchWallet(this) }

    /**
     * Like its neighbours, this passes this client to a top-level fetch function and turns any
     * exception it raises into a failed Result.
     */
    suspend fun getTransactions(page: Int, limit: Int): Result<TransactionsResponse> =
        runCatching { fetchTransactionsPage(this, page, limit) }

    suspend fun getTransaction(id: String): Result<Transaction> = runCatching { fetchTransactionById(this, id) }

    suspend fun getDevis(montant: Long): Result<DevisTransfert> = runCatching { fetchTransferFee(this, montant) }

    /** POST /wallet/send: the recipient (phone or MID), the amount, the reason and the PIN. */
    suspend fun envoyer(destinataire: DestinataireVirement, montant: Long, description: String, pin: String?): Result<Transaction> =
        runCatching {
            // The when covers both recipient kinds. Only the matching field, telephone or mid, is
            // set; the other keeps its null default.
            val corps = when (destinataire) {
                is DestinataireVirement.Telephone -> Envoi(telephone = destinataire.numero, montant = montant, description = description, pin = pin)
                is DestinataireVirement.Mid -> Envoi(mid = destinataire.mid, montant = montant, description = description, pin = pin)
            }
            val response = httpClient.post("/api/v1/wallet/send") { setBody(corps) }
            val text = response.bodyAsText()
            // The status is checked before decoding, so an error answer fails with the
            // ApiException from ensureSuccess, not with a decoding error.
            response.ensureSuccess(text)
            try {
                JsonCodec.json.decodeFromJsonElement(Transaction.serializer(), JsonCodec.normalize(JsonCodec.json.parseToJsonElement(text), true))
            } catch (e: Exception) {
                // Any parse or decode failure is rewrapped as ApiException, so a failed Result
                // carries the same exception type whichever step failed.
                throw ApiException(e)
            }
        }

    /** GET /wallet/withdraw/frais: the fee and total of withdrawing [montant] by [methode]. */
    suspend fun simulerRetrait(montant: Long, methode: MethodePaiement): Result<SimulationRetrait> = runCatching {
        val response = httpClient.get("/api/v1/wallet/withdraw/frais") {
            parameter("montant", montant)
            // The method is sent as its JSON string form, which is the same text Retrait carries
            // in its body. jsonPrimitive requires MethodePaiement to serialize as a primitive.
            parameter("methode", JsonCodec.json.encodeToJsonElement(MethodePaiement.serializer(), methode).jsonPrimitive.content)
        }
        decode(response, SimulationRetrait.serializer())
    }

    /** POST /wallet/withdraw: sends [montant] to the mobile-money [telephone]; [reference] is taken once. */
    suspend fun retirer(montant: Long, methode: MethodePaiement, telephone: String, pin: String, reference: String): Result<Transaction> =
        runCatching {
            val response = httpClient.post("/api/v1/wallet/withdraw") {
                // reference goes in the Idempotency-Key header, so a resend under the same key can
                // be recognised as the same withdrawal.
                header("Idempotency-Key", reference)
                setBody(Retrait(montant, methode, telephone, pin))
            }
            decode(response, Transaction.serializer())
        }

    /**
     * Shared by simulerRetrait and retirer. It follows envoyer's steps: read the text, reject an
     * error status, parse and normalize, decode, and rewrap decode failures as ApiException.
     */
    private suspend fun <T> decode(response: HttpResponse, serializer: KSerializer<T>): T {
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        return try {
            JsonCodec.json.decodeFromJsonElement(serializer, JsonCodec.normalize(JsonCodec.json.parseToJsonElement(text), true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }

    /**
     * The property names become the JSON keys. pin is required here, while Envoi's pin may be
     * null.
     */
    @Serializable
    private data class Retrait(val montant: Long, val methode: MethodePaiement, val telephone: String, val pin: String)

    /**
     * Both recipient fields default to null, so each construction in envoyer names only the one it
     * uses.
     */
    @Serializable
    private data class Envoi(
        val telephone: String? = null,
        val mid: String? = null,
        val montant: Long,
        val description: String,
        val pin: String?,
    )
}
