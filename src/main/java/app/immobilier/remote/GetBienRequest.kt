/*
 * Deletes one property by id via DELETE, returning nothing once handleResponse has checked the
 * reply.
 */
package app.immobilier.remote

import io.ktor.client.request.delete
import io.ktor.client.statement.bodyAsText

/** Supprime un bien. */
suspend fun ImmobilierHttpClient.deleteBienRequest(
    id: String,
) {
    val __response = this.client.delete("/api/v1/immobilier/biens/${id}")
    handleResponse(__response, __response.bodyAsText())
}
