/*
 * Encrypts a trimmed text with the newest conversation key, posts it and returns the message id
 * the server confirms. Keys are reloaded with forceRefresh before every send, and the highest
 * epoch is used. The ciphertext is split into content and a trailing 16-byte tag, then each part
 * is Base64-encoded along with the IV. Empty text, no key or a missing messageId throw
 * ConnectIncoherenteException, and an unparsable response throws ConnectIllisibleException.
 */
package app.chat

import app.connect.ConnectIllisibleException
import app.connect.ConnectIncoherenteException
import app.connect.ConnectJson
import app.network.ensureSuccess

import com.brivaro.app.data.connect.EnvoiDto
import com.brivaro.app.data.connect.EnvoiReponseDto

import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * Chiffre côté client et envoie un texte.
 *
 * Renvoie l'id du message confirmé par la messagerie.
 */
internal class SendMessageCall(
    private val text: String,
    private val repository: MessagingClient,
    private val conversationId: String,
) {
    @OptIn(ExperimentalEncodingApi::class)
    suspend operator fun invoke(): String {
        // Because the text is trimmed first, whitespace-only input is rejected and surrounding
        // spaces are never sent.
        val texte = text.trim()
        if (texte.isEmpty()) throw ConnectIncoherenteException("Écrivez quelque chose.")

        // Unlike LoadHistoryCall, sending never tries the cache first.
        val keys = repository.loadKeys(conversationId, forceRefresh = true)
        // With epochs {1, 3}, the message is encrypted under epoch 3. An empty key map throws.
        val epoch = keys.keys.maxOrNull()
            ?: throw ConnectIncoherenteException("Cette conversation n’a aucune clé lisible pour vous.")
        val encrypted = repository.crypto.encrypt(
            plaintext = texte.encodeToByteArray(),
            key = keys.getValue(epoch),
        )
        // The check expects a 12-byte IV and at least a full tag. Failing it throws
        // IllegalArgumentException, not a Connect exception.
        require(encrypted.iv.size == 12 && encrypted.ciphertext.size >= 16) {
            "chiffrement inattendu"
        }
        // Les 16 derniers octets du chiffré sont l'étiquette d'authentification.
        val frontiere = encrypted.ciphertext.size - 16
        // For a 21-byte ciphertext, frontiere is 5, so bytes 0–4 become encryptedContent and bytes
        // 5–20 become authTag.
        val envoi = EnvoiDto(
            encryptedContent = Base64.Default.encode(encrypted.ciphertext.copyOfRange(0, frontiere)),
            iv = Base64.Default.encode(encrypted.iv),
            authTag = Base64.Default.encode(encrypted.ciphertext.copyOfRange(frontiere, encrypted.ciphertext.size)),
            keyEpoch = epoch,
            messageType = "texte",
        )
        val response = repository.httpClient.post("${repository.baseUrl}/api/messages/$conversationId") {
            header(HttpHeaders.Authorization, "Bearer ${repository.token()}")
            setBody(envoi)
        }
        val responseTexte = response.bodyAsText()
        // Contrôle de la réponse HTTP.
        response.ensureSuccess(responseTexte)
        val json = ConnectJson.json
        val element = try {
            json.parseToJsonElement(responseTexte)
        } catch (e: Exception) {
            throw ConnectIllisibleException(e)
        }
        val reponse = try {
            json.decodeFromJsonElement(EnvoiReponseDto.serializer(), ConnectJson.normalize(element, false))
        } catch (e: Exception) {
            throw ConnectIllisibleException(e)
        }
        // A success status whose body has no messageId is still treated as an unconfirmed send.
        return reponse.messageId
            ?: throw ConnectIncoherenteException("L’envoi n’a pas été confirmé par la messagerie.")
    }
}
