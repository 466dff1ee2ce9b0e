package app.marketplace.network

import app.network.decode
import com.brivaro.app.data.marketplace.CreerCommandeRequest
import com.brivaro.app.data.marketplace.PanierResponse
import com.brivaro.app.data.marketplace.SuiviCommande
import com.brivaro.app.domain.marketplace.ArticlePanier
import com.brivaro.app.data.marketplace.VersementSequestreCommande
import com.brivaro.app.domain.marketplace.Commande
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** GET commandes : les commandes de l'utilisateur. */
internal class FetchCommandesCall(private val api: MarketplaceApi) {
    suspend operator fun invoke(): List<Commande> = api.client.get("/api/v1/marche/commandes").decode(ListSerializer(Commande.serializer()))
}

/** GET commandes/{id} : une commande de l'utilisateur. */
internal class FetchCommandeCall(private val api: MarketplaceApi, private val commandeId: String) {
    suspend operator fun invoke(): Commande = api.client.get("/api/v1/marche/commandes/$commandeId").decode(Commande.serializer())
}

/** GET commandes/{id}/suivi : les étapes de la commande. */
internal class FetchSuiviCommandeCall(private val api: MarketplaceApi, private val commandeId: String) {
    suspend operator fun invoke(): SuiviCommande = api.client.get("/api/v1/marche/commandes/$commandeId/suivi").decode(SuiviCommande.serializer())
}

/** POST commandes/{id}/confirmer-reception {pin} : l'argent en séquestre est versé au vendeur. */
internal class ConfirmerReceptionCall(private val api: MarketplaceApi, private val commandeId: String, private val pin: String) {
    suspend operator fun invoke(): VersementSequestreCommande = api.client.post("/api/v1/marche/commandes/$commandeId/confirmer-reception") {
        setBody(buildJsonObject { put("pin", pin) })
    }.decode(VersementSequestreCommande.serializer())
}

/** GET panier : les articles du panier de l'utilisateur. */
internal class FetchPanierCall(private val api: MarketplaceApi) {
    suspend operator fun invoke(): List<ArticlePanier> = api.client.get("/api/v1/marche/panier").decode(PanierResponse.serializer()).articles
}

/** POST commandes : le panier devient une commande, payée avec le PIN et tenue en séquestre. */
internal class CreerCommandeCall(private val api: MarketplaceApi, private val demande: CreerCommandeRequest) {
    suspend operator fun invoke(): Commande = api.client.post("/api/v1/marche/commandes") { setBody(demande) }.decode(Commande.serializer())
}
