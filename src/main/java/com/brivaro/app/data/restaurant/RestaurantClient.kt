package com.brivaro.app.data.restaurant

import app.network.decode
import com.brivaro.app.data.marketplace.DevisCommande
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody

/** Restaurant calls (`/api/v1/restaurants/…`): the card, a quote, an order paid with the PIN, its status. */
class RestaurantClient(private val httpClient: HttpClient) {
    suspend fun fiche(boutiqueId: String): RestaurantFiche =
        httpClient.get("/api/v1/restaurants/$boutiqueId").decode(RestaurantFiche.serializer())

    suspend fun devis(boutiqueId: String, demande: DevisRestaurantRequest): DevisCommande =
        httpClient.post("/api/v1/restaurants/$boutiqueId/devis") { setBody(demande) }.decode(DevisCommande.serializer())

    /** [sessionId] names one cart/address/code configuration: the same one never orders twice. */
    suspend fun commander(boutiqueId: String, sessionId: String, demande: CommandeRestaurantRequest): CommandeRestaurant =
        httpClient.post("/api/v1/restaurants/$boutiqueId/commandes") {
            header("Idempotency-Key", sessionId)
            setBody(demande)
        }.decode(CommandeRestaurant.serializer())

    suspend fun commande(commandeId: String): CommandeRestaurant =
        httpClient.get("/api/v1/restaurants/commandes/$commandeId").decode(CommandeRestaurant.serializer())
}
