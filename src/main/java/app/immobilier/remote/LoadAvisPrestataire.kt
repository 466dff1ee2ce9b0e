package app.immobilier.remote

import app.network.ApiException
import app.network.ensureSuccess
import app.network.jsonCodec
import app.network.unwrapDataIfNeeded
import com.brivaro.app.data.immobilier.AvisPrestataireDepose
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/** What the provider review dialog starts from: my last review's note and words, or what the form held. */
data class ReprisePrestataire(val note: Int?, val tags: String?)

/**
 * GET `/api/v1/immobilier/prestataires/mes-avis` — my provider reviews, newest first; the dialog takes the
 * last one's note and comment over the [note] and [tags] it held (kept when I have reviewed none).
 */
internal suspend fun ImmobilierHttpClient.reprisePrestataire(note: Int?, tags: String?): ReprisePrestataire {
    val response = client.get("/api/v1/immobilier/prestataires/mes-avis")
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val mesAvis = try {
        jsonCodec.decodeFromJsonElement(ListSerializer(AvisPrestataireDepose.serializer()), unwrapDataIfNeeded(jsonCodec.parseToJsonElement(text), true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
    val dernier = mesAvis.firstOrNull() ?: return ReprisePrestataire(note, tags)
    return ReprisePrestataire(dernier.note, dernier.commentaire ?: tags)
}
