/*
 * Invites a party to one dossier by posting a CorpsInvitationPartie and decodes the reply into an
 * InvitationDossier. The body is set on the builder before ComposeUtils.postStatement combines it
 * with the client's httpClient; the reply text is then checked with ensureSuccess, parsed,
 * normalized and decoded, and parse or decode failures are rethrown as ApiException wrapping the
 * cause.
 */
package app.immobilier.remote

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.data.immobilier.CorpsInvitationPartie
import com.brivaro.app.data.immobilier.InvitationDossier
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonElement
import serialization.JsonFormat

/**
 * /api/v1/immobilier/dossiers/{dossierId}/parties -> InvitationDossier
 */
internal class PartieInvitationRequest(
    private val client: ImmobilierHttpClient,
    private val dossierId: String,
    private val personneId: String,
) {
    /**
     * The role and sharing mode are fixed. Only the dossier and personneId vary, and personneId is
     * sent as telephone.
     */
    suspend fun send(): InvitationDossier {
        val http = client.httpClient
        val builder = requestBuilder("/api/v1/immobilier/dossiers/$dossierId/parties")
        // With personneId "p1", the body carries role conjoint, telephone p1 and mode autonome;
        // the dossier id travels only in the path.
        builder.setBody(CorpsInvitationPartie(role = "conjoint", telephone = personneId, mode = "autonome"))
        val statement = ComposeUtils.postStatement(HttpMethod.Companion, builder, builder, http)
        val response = statement.execute()
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json: JsonFormat
        val element: JsonElement
        try {
            json = JsonCodec.json
            element = json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val normalized = JsonCodec.normalize(element, true)
            // The serializer is not nullable, so a null reply fails here and surfaces as
            // ApiException.
            return json.decodeFromJsonElement(InvitationDossier.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
