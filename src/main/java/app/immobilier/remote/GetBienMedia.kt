package app.immobilier.remote

import app.actions.ComposeUtils
import app.network.ensureSuccess
import app.network.requestBuilder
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
    val builder = requestBuilder("/api/v1/immobilier/biens/$bienId/medias/$mediaId")
    // This returns nothing. The body text is read only so that ensureSuccess receives it along with the
    // response.
    ComposeUtils.deleteStatement(HttpMethod.Companion, builder, builder, client.client).execute()
        .let { it.ensureSuccess(it.bodyAsText()) }
}
