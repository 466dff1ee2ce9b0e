/*
 * Deletes one alert by id. Nothing is decoded: the reply text is read only so that ensureSuccess
 * can check the response.
 */
package app.immobilier.remote

import app.network.ensureSuccess
import io.ktor.client.request.delete
import io.ktor.client.statement.bodyAsText

/** Suppression d'une alerte. */
internal class AlerteDeleteRequest(
    private val client: ImmobilierHttpClient,
    private val alerteId: String,
) {
    suspend fun execute() {
        val response = client.client.delete("/api/v1/immobilier/alertes/$alerteId")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
    }
}
