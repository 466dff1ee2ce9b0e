/*
 * Fetches up to 50 messages of one conversation, decodes the JSON response and decrypts each
 * message locally into a MessageItem. Keys come from repository.loadKeys, first from the cache,
 * then once more with forceRefresh when some message epoch has no key. For each message, the IV,
 * content and tag are decoded with decodeB64, and the content and tag are joined before
 * decryption. The plaintext is then checked for a shared-card JSON object. HTTP or whole-response
 * parsing failures throw, while a failure on one message only leaves that message's text null.
 */
package app.chat

import app.connect.ConnectIllisibleException
import app.connect.ConnectJson
import app.network.ensureSuccess

import com.brivaro.app.core.crypto.EncryptedData
import com.brivaro.app.data.connect.HistoriqueDto

import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/**
 * Historique (chiffré) d'une conversation, déchiffré localement. Un message
 * sans clé locale, ou dont le déchiffrement échoue, a un texte nul : un
 * historique illisible ne bloque pas l'affichage.
 */
internal class LoadHistoryCall(
    private val repository: MessagingClient,
    private val conversationId: String,
) {
    suspend operator fun invoke(): List<MessageItem> {
        val response = repository.httpClient.get("${repository.baseUrl}/api/messages/$conversationId") {
            header(HttpHeaders.Authorization, "Bearer ${repository.token()}")
            // The server is asked for at most 50 messages, and this call requests no further
            // pages.
            parameter("limit", 50)
        }
        val texte = response.bodyAsText()
        // Contrôle de la réponse HTTP.
        response.ensureSuccess(texte)
        val json = ConnectJson.json
        val element = try {
            json.parseToJsonElement(texte)
        } catch (e: Exception) {
            throw ConnectIllisibleException(e)
        }
        val historique = try {
            json.decodeFromJsonElement(HistoriqueDto.serializer(), ConnectJson.normalize(element, false))
        } catch (e: Exception) {
            throw ConnectIllisibleException(e)
        }
        // An empty history gives an empty set, which containsAll always satisfies, so no forced
        // refresh happens.
        val epoques = historique.messages.map { it.keyEpoch }.toSet()
        var keys = repository.loadKeys(conversationId, forceRefresh = false)
        // Une époque sans clé en cache : synchronisation forcée des clés.
        if (!keys.keys.containsAll(epoques)) {
            keys = repository.loadKeys(conversationId, forceRefresh = true)
        }
        // The result is compared with each senderId to set mine. When it is null, no message is
        // marked as mine.
        val monId = repository.readLastKey()
        return historique.messages.map { dto ->
            val key = keys[dto.keyEpoch]
            val contenu = key?.let {
                try {
                    val iv = dto.iv.decodeB64()
                    // Content and tag are joined as ciphertext followed by tag, the reverse of the
                    // split done before sending.
                    val ciphertext = dto.encryptedContent.decodeB64() + dto.authTag.decodeB64()
                    repository.crypto
                        .decrypt(EncryptedData(ciphertext, iv), it)
                        .decodeToString()
                } catch (e: Exception) {
                    null // un échec ne bloque pas l'historique
                }
            }
            // Un contenu JSON marqué "brivaro": 1 est une carte partagée.
            val (affichage, carte) = when {
                contenu == null -> null to false
                // Text that does not start with "{" after leading whitespace is shown as is,
                // without any JSON parsing.
                !contenu.trimStart().startsWith("{") -> contenu to false
                else -> {
                    val objet = try {
                        // A parse failure or a non-object value such as an array gives null, so
                        // the raw text is shown.
                        ConnectJson.json.parseToJsonElement(contenu) as? JsonObject
                    } catch (e: Exception) {
                        null
                    }
                    if (objet == null) {
                        contenu to false
                    } else if ((objet["brivaro"] as? JsonPrimitive)?.intOrNull == 1) {
                        // The card label is the "texte" field only if it is a JSON string that is
                        // non-blank after trimming. A number, null or "  " falls back to "Carte
                        // partagée", so {"brivaro":1,"texte":" Hi "} shows "Hi" with sharedCard
                        // true.
                        val texteCarte = (objet["texte"] as? JsonPrimitive)
                            ?.takeIf { it.isString }
                            ?.contentOrNull
                            ?.trim()
                            ?.takeIf { it.isNotEmpty() }
                            ?: "Carte partagée"
                        texteCarte to true
                    } else {
                        contenu to false
                    }
                }
            }
            // text is null when no key matched or decryption failed, but the item is still listed.
            MessageItem(
                id = dto.id,
                senderId = dto.senderId,
                senderName = dto.senderName,
                type = dto.type,
                text = affichage,
                sharedCard = carte,
                createdAt = dto.createdAt,
                mine = monId != null && dto.senderId == monId,
            )
        }
    }
}
