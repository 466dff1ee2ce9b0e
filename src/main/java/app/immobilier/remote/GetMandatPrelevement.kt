package app.immobilier.remote

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.data.immobilier.EtatMandatPrelevement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

/** État du mandat de prélèvement du bail. */
internal suspend fun getMandatPrelevement(
    client: ImmobilierHttpClient,
    bailId: String,
): EtatMandatPrelevement {
    val builder = requestBuilder("/api/v1/immobilier/baux/$bailId/mandat-prelevement")
    val response = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, client.client).execute()
    val text = response.bodyAsText()
    // ensureSuccess sees the raw text before any parsing, so it runs even when the body is not JSON.
    response.ensureSuccess(text)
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
