package app.marketplace.network

import app.network.decode
import app.network.ensureSuccess
import com.brivaro.app.data.marketplace.PanierResponse
import com.brivaro.app.domain.marketplace.ArticlePanier
import com.brivaro.app.domain.marketplace.RetourCommande
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** POST panier/articles : ajoute [quantite] du produit (son [option] choisie, s'il en a) et renvoie les articles du panier. */
internal suspend fun ajouterPanierArticle(api: MarketplaceApi, produitId: String, quantite: Int, option: String?): List<ArticlePanier> =
    api.client.post("/api/v1/marche/panier/articles") {
        setBody(buildJsonObject { put("produitId", produitId); put("quantite", quantite); option?.let { put("option", it) } })
    }.decode(PanierResponse.serializer()).articles

/** POST commandes/{commandeId}/retours : demande le retour d'une commande reçue ; la demande enregistrée. */
internal suspend fun demanderRetourCommande(api: MarketplaceApi, commandeId: String, raison: String, categorie: String, description: String?): RetourCommande =
    api.client.post("/api/v1/marche/commandes/$commandeId/retours") {
        setBody(buildJsonObject { put("raison", raison); put("categorie", categorie); description?.let { put("description", it) } })
    }.decode(RetourCommande.serializer())

/** POST produits/{produitId}/precommandes : précommande [quantite] du produit, avec les [notes] de l'acheteur. */
internal suspend fun precommanderProduit(api: MarketplaceApi, produitId: String, quantite: Int, notes: String) {
    val response = api.client.post("/api/v1/marche/produits/$produitId/precommandes") {
        setBody(buildJsonObject { put("quantite", quantite); put("notes", notes) })
    }
    response.ensureSuccess(response.bodyAsText())
}
