/*
 * Pays a lease's rent by POSTing the wallet method and the user's pin. It then logs the text
 * reply, parses it, unwraps it and decodes a PaiementLoyerResultat, turning parse or decode errors
 * into ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.jsonCodec
import app.network.unwrapDataIfNeeded
import com.brivaro.app.data.immobilier.PaiementLoyerResultat
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** POST `/api/v1/immobilier/baux/{id}/payer` — paiement du loyer via le wallet. */
internal suspend fun ImmobilierHttpClient.payRent(bailId: String, pin: String): PaiementLoyerResultat {
    val response = client.post("/api/v1/immobilier/baux/$bailId/payer") {
        // "methode" is always "wallet"; only pin varies between calls, and it is passed through
        // unchanged.
        setBody(mapOf("methode" to "wallet", "pin" to pin))
    }
    val raw = response.bodyAsText().also { logResponse(response, it) }
    val json = jsonCodec
    val element = try {
        json.parseToJsonElement(raw)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(PaiementLoyerResultat.serializer(), unwrapDataIfNeeded(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
