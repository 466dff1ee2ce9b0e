/*
 * Changes the quantity of one cart article and returns the cart lines from the reply. It sends a
 * PATCH with the articleId in the path and a ModifierQuantiteRequest body, then checks the status.
 * It decodes a PanierResponse, and parse or decode failures become ApiException.
 */
package app.marketplace.network

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.marketplace.ModifierQuantiteRequest
import com.brivaro.app.data.marketplace.PanierResponse
import com.brivaro.app.domain.marketplace.ArticlePanier
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** PATCH panier/articles/{articleId} : modifie la quantité et renvoie les articles du panier. */
internal class UpdatePanierArticleCall(
    private val api: MarketplaceApi,
    private val articleId: String,
    private val quantite: Int,
) {
    private val serializer = PanierResponse.serializer()

    suspend operator fun invoke(): List<ArticlePanier> {
        val response = api.client.patch(
            "/api/v1/marche/panier/articles/{articleId}".replace("{articleId}", articleId),
        ) {
            // The quantity is sent as given. There is no local bound check, so 0 or negative
            // values reach the request unchanged.
            setBody(body = ModifierQuantiteRequest(quantite))
        }
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        val panier = try {
            json.decodeFromJsonElement(serializer, JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
        // Only the article list is returned, so any other PanierResponse fields are dropped here.
        return panier.articles
    }
}
