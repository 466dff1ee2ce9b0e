/*
 * Toggles an alert's active flag with a PATCH whose body holds only that flag, then checks, parses
 * and decodes the reply into the updated alert.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.AlerteImmobilier
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** Active ou désactive une alerte ; renvoie l'[AlerteImmobilier] mise à jour. */
suspend fun ImmobilierHttpClient.setAlerteActifRequest(
    id: String,
    actif: Boolean,
): AlerteImmobilier {
    val __response = this.client.patch("/api/v1/immobilier/alertes/${id}") {
        // A one-key map sends only actif, so actif = false yields an actif entry of false and
        // leaves the other alert fields out of the request.
        setBody(mapOf("actif" to actif))
    }
    val __text = __response.bodyAsText()
    handleResponse(__response, __text)
    val __json = try {
        JsonCodec.format.parseToJsonElement(__text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        JsonCodec.format.decodeFromJsonElement(
            AlerteImmobilier.serializer(),
            JsonCodec.normalize(__json, true),
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
