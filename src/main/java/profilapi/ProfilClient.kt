package profilapi

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.auth.User
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject

/**
 * My profile (`/api/v1/profil`, the path the assistant names « Votre profil »): read it, and send
 * the fields changed (PATCH on the same path; no file names the save's path).
 */
class ProfilClient(private val client: HttpClient) {
    suspend fun profil(): User = lire(client.get("/api/v1/profil"))

    /** [changes]: field → new value (null clears it); the profile as saved comes back. */
    suspend fun modifier(changes: Map<String, String?>): User = lire(
        client.patch("/api/v1/profil") { setBody(JsonObject(changes.mapValues { (_, v) -> v?.let(::JsonPrimitive) ?: JsonNull })) },
    )

    private suspend fun lire(response: HttpResponse): User {
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        return try {
            JsonCodec.decodeFromElement(User.serializer(), JsonCodec.normalize(JsonCodec.parse(text), true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
