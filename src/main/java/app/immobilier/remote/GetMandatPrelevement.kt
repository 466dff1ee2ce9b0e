package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import com.brivaro.app.data.immobilier.EtatMandatPrelevement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import org.bouncycastle.crypto.generators.a_2

/** État du mandat de prélèvement du bail. */
internal suspend fun getMandatPrelevement(
    client: ImmobilierHttpClient,
    bailId: String,
): EtatMandatPrelevement {
    val builder = w_2.i("/api/v1/immobilier/baux/$bailId/mandat-prelevement")
    val response = a_2.c(HttpMethod.Companion, builder, builder, client.client).execute()
    val text = response.bodyAsText()
    // w_2.y sees the raw text before any parsing, so it runs even when the body is not JSON.
    w_2.y(response, text)
    val json = JsonCodec.json
    // Parsing and decoding are wrapped separately, and either failure surfaces as ApiException
    // carrying the cause.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        // The serializer decodes the tree returned by JsonCodec.normalize, not the raw element.
        json.decodeFromJsonElement(EtatMandatPrelevement.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
