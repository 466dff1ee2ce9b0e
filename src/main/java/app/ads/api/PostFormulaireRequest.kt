/*
 * Submits a filled form with its answers and two consent flags, and decodes the reply as an
 * AccuseFormulaire, using the same read, success check, parse, normalize and decode steps as the
 * sibling requests.
 */
package app.ads.api

import app.network.ApiException
import app.network.JsonCodec
import app.atis.api.RequestHelpers
import com.brivaro.app.domain.ads.AccuseFormulaire
import com.brivaro.app.domain.ads.CorpsFormulaire
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

internal object PostFormulaireRequest {

    /**
     * An empty reponses map is sent unchanged, because nothing here requires any answer.
     */
    suspend fun execute(
        client: AdsApiClient,
        formulaireId: String,
        reponses: Map<String, String>,
        consentementDirect: Boolean,
        consentementAnonyme: Boolean,
    ): AccuseFormulaire {
        val response = client.httpClient.post("/api/v1/ads/formulaire") {
            // The parameter names differ from the body fields: formulaireId goes into jeton,
            // consentementDirect into accepteContact and consentementAnonyme into accepteOffres. A
            // rename on either side must keep this mapping.
            setBody(
                CorpsFormulaire(
                    jeton = formulaireId,
                    reponses = reponses,
                    accepteContact = consentementDirect,
                    accepteOffres = consentementAnonyme,
                ),
            )
        }
        val text = response.bodyAsText()
        RequestHelpers.requireSuccess(response, text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(AccuseFormulaire.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
