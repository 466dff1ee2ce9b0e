/*
 * Submits the cart contents and a delivery address to obtain an order quote. It POSTs a
 * DevisCommandeRequest built from the constructor values, checks the status against the response
 * text, then parses and decodes a DevisCommande. Parse and decode errors are rethrown as
 * ApiException.
 */
package app.marketplace.network

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.marketplace.AdresseLivraisonRequest
import com.brivaro.app.data.marketplace.ArticleCommandeRequest
import com.brivaro.app.data.marketplace.DevisCommande
import com.brivaro.app.data.marketplace.DevisCommandeRequest
import com.brivaro.app.domain.marketplace.ArticlePanier
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

internal class SubmitDevisCommandeCall(
    private val api: MarketplaceApi,
    private val articles: List<ArticlePanier>,
    private val latitude: Double,
    private val longitude: Double,
    private val adresse: String,
    private val reference: String,
    private val note: String?,
) {
    private val serializer = DevisCommande.serializer()

    suspend operator fun invoke(): DevisCommande {
        val response = api.client.post("/api/v1/marche/devis-commande") {
            // Each cart line is reduced to its produitId and quantite, and an empty cart is sent
            // as an empty list. Latitude, longitude and address are grouped into one
            // AdresseLivraisonRequest. The note is trimmed, and a blank result becomes null, so "
            // " is sent as null and " urgent " as "urgent".
            setBody(
                body = DevisCommandeRequest(
                    articles.map { ArticleCommandeRequest(it.produitId, it.quantite) },
                    AdresseLivraisonRequest(latitude, longitude, adresse),
                    reference,
                    note?.trim()?.takeIf { it.isNotEmpty() },
                ),
            )
        }
        // The status check runs only after the whole body has been read as text.
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(serializer, JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
