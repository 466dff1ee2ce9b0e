package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import com.brivaro.app.data.immobilier.FraisLocataire
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import org.bouncycastle.crypto.generators.a_2

/**
 * /api/v1/immobilier/baux/{id}/frais → List<FraisLocataire>.
 */
internal suspend fun getFraisLocataire(
    client: ImmobilierHttpClient,
    bailId: String,
): List<FraisLocataire> {
    val builder = w_2.i("/api/v1/immobilier/baux/$bailId/frais")
    val response = a_2.c(HttpMethod.Companion, builder, builder, client.client).execute()
    val text = response.bodyAsText()
    // w_2.y runs before parsing, so it runs even when the body is not JSON.
    w_2.y(response, text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        // An empty JSON array yields an empty list. A non-array element or any bad item fails the
        // whole call with ApiException.
        json.decodeFromJsonElement(ListSerializer(FraisLocataire.serializer()), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
