/*
 * Sets one field of a dossier, the situation_matrimoniale path segment, with a PUT. The body wraps
 * the given status in CorpsDeclarationTexte, and the reply is decoded as a DeclarationDossier. A
 * non-success reply goes through ensureSuccess before any parsing, and malformed or mismatched
 * JSON becomes ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.CorpsDeclarationTexte
import com.brivaro.app.data.immobilier.DeclarationDossier
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

class SubmitMaritalStatus(
    private val client: ImmobilierHttpClient,
    private val dossierId: String,
    private val maritalStatus: String,
) {
    suspend fun submit(): DeclarationDossier {
        val response = client.client.put(
            "/api/v1/immobilier/dossiers/parties/$dossierId/champs/situation_matrimoniale",
        ) {
            // The status string is sent exactly as given. Nothing checks its value before the
            // request.
            setBody(CorpsDeclarationTexte(maritalStatus))
        }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val normalized = JsonCodec.normalize(element, true)
            return json.decodeFromJsonElement(DeclarationDossier.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
