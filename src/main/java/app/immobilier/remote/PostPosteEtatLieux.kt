package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import com.brivaro.app.data.immobilier.CorpsPosteEtatLieux
import com.brivaro.app.data.immobilier.IdentifiantEtatLieux
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

/** /api/v1/immobilier/etats-lieux/{id}/postes → IdentifiantEtatLieux. */
internal suspend fun postPosteEtatLieux(
    client: ApiHttpClient,
    etatLieuxId: String,
    body: CorpsPosteEtatLieux?,
): IdentifiantEtatLieux {
    val builder = w_2.i("/api/v1/immobilier/etats-lieux/${etatLieuxId}/postes")
    // body is nullable and is handed to setBody unchanged.
    builder.setBody(body)
    val response = w_2.j(HttpMethod.Companion, builder, builder, client.client).execute()
    val text = response.bodyAsText()
    // The text is read once, and that same string goes to w_2.y and then to the parser. If w_2.y
    // throws, nothing is parsed.
    w_2.y(response, text)
    val json = JsonCodec.json
    // Malformed JSON and a shape mismatch both leave as ApiException wrapping the original cause.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(IdentifiantEtatLieux.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
