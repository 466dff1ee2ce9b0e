package app.immobilier.remote

import app.actions.ComposeUtils
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

/**
 * /api/v1/immobilier/biens/{id}/medias/{mediaId}.
 */
internal suspend fun getBienMedia(
    client: ApiHttpClient,
    bienId: String,
    mediaId: String,
) {
    val builder = w_2.i("/api/v1/immobilier/biens/$bienId/medias/$mediaId")
    // This returns nothing. The body text is read only so that w_2.y receives it along with the
    // response.
    ComposeUtils.deleteStatement(HttpMethod.Companion, builder, builder, client.client).execute()
        .let { w_2.y(it, it.bodyAsText()) }
}
