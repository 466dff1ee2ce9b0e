package app.chat

import app.connect.ConnectIllisibleException
import app.connect.ConnectIncoherenteException
import app.connect.ConnectJson
import app.network.ensureSuccess

import com.brivaro.app.data.connect.CreationDto
import com.brivaro.app.data.connect.CreationReponseDto

import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders

/**
 * Crée un canal 1-à-1 avec [userId].
 * Renvoie l'id de canal.
 *
 * POST /api/channels {type:"direct", members:[userId]} → {channelId}
 * — Une personne absente de la messagerie (400 "Member not found") est
 * remontée en message clair, jamais brut.
 */
internal class CreateChannelCall(
    private val repository: MessagingClient,
    private val userId: String,
) {
    suspend operator fun invoke(): String {
        val response = repository.httpClient.post("${repository.baseUrl}/api/channels") {
            header(HttpHeaders.Authorization, "Bearer ${repository.token()}")
            // Only the other person is listed in members; the caller is not added.
            setBody(CreationDto(type = "direct", memberIds = listOf(userId)))
        }
        // The body is read once as text, so the 400 case below can be matched on it before the
        // generic response check and keep its own message.
        val texte = response.bodyAsText()
        // Une personne absente de la messagerie est remontée en message clair.
        if (response.status.value == 400 && "Member not found" in texte) {
            throw ConnectIncoherenteException(
                "Cette personne n’a pas encore ouvert sa messagerie : " +
                    "invitez-la à l’ouvrir, puis réessayez.",
            )
        }
        // Contrôle de la réponse HTTP.
        response.ensureSuccess(texte)
        val json = ConnectJson.json
        // Malformed JSON and a body of the wrong shape both end as ConnectIllisibleException, so
        // callers cannot tell the two apart.
        val element = try {
            json.parseToJsonElement(texte)
        } catch (e: Exception) {
            throw ConnectIllisibleException(e)
        }
        val reponse = try {
            json.decodeFromJsonElement(CreationReponseDto.serializer(), ConnectJson.normalize(element, false))
        } catch (e: Exception) {
            throw ConnectIllisibleException(e)
        }
        return reponse.channelId
    }
}
