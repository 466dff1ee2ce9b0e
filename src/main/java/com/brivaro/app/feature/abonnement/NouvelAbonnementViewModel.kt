package com.brivaro.app.feature.abonnement

import abonnement.api.ApiClient
import abonnement.api.creerAbonnement
import app.marketplace.network.FetchPanierCall
import app.marketplace.network.MarketplaceApi
import app.math.messageOf
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.abonnement.CreationAbonnement
import com.brivaro.app.domain.abonnement.FrequenceAbonnement
import com.brivaro.app.domain.abonnement.LigneCreationAbonnement
import com.brivaro.app.domain.abonnement.LivraisonAbonnement
import com.brivaro.app.domain.marketplace.ArticlePanier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A basket started from the new-basket screen ([id] is the basket the server created). */
data class BrouillonAbonnement(
    val id: String,
    val items: List<ArticlePanier>,
    val journee: String,
    val frequence: FrequenceAbonnement,
    val ville: String,
)

data class NouvelAbonnementUiState(
    /** The articles of the user's Marché cart: what the new basket will hold. */
    val items: List<ArticlePanier> = emptyList(),
    val brouillons: List<BrouillonAbonnement> = emptyList(),
    /** The basket last created, whose detail the screen opens. */
    val draftKey: String? = null,
    val errorMessage: String? = null,
    /** A basket is being sent. */
    val envoi: Boolean = false,
) {
    /** The articles as the subscription form reads them. */
    val articles: List<ArticlePanier> get() = items
}

/** « Nouveau panier »: the cart's articles become a recurring basket. */
class NouvelAbonnementViewModel(private val marche: MarketplaceApi, private val client: ApiClient) : ScreenModel {
    private val state = MutableStateFlow(NouvelAbonnementUiState())
    val uiState: StateFlow<NouvelAbonnementUiState> get() = state
    /** The state under the name the subscription form (glue `ActionInvoker` kind 7) reads. */
    val etat: StateFlow<NouvelAbonnementUiState> get() = state

    init {
        screenModelScope.launch {
            val panier = safeApiCall { FetchPanierCall(marche)() }
            state.update { it.copy(items = (panier as? SuccessResult)?.data ?: it.items, errorMessage = messageOf(panier)) }
        }
    }

    fun demarrerBrouillon(
        villeBoutique: String,
        journee: String,
        frequence: FrequenceAbonnement,
        livraison: LivraisonAbonnement?,
        commandesAutomatiques: Boolean,
        nom: String,
    ) {
        val items = state.value.items
        val creation = CreationAbonnement(items.map { LigneCreationAbonnement(it.produitId, it.quantite) }, frequence.code, journee, villeBoutique, livraison, commandesAutomatiques, nom)
        screenModelScope.launch { envoyer(creation, frequence, items) }
    }

    /** Sends [creation] (the basket of [items], every [frequence]): the basket created joins the drafts and its detail opens. */
    suspend fun envoyer(creation: CreationAbonnement, frequence: FrequenceAbonnement, items: List<ArticlePanier>) {
        state.update { it.copy(envoi = true) }
        val result = safeApiCall { client.creerAbonnement(creation) }
        state.update {
            if (result is SuccessResult) {
                it.copy(brouillons = it.brouillons + BrouillonAbonnement(result.data.id, items, creation.jour, frequence, creation.ville), draftKey = result.data.id, errorMessage = null, envoi = false)
            } else it.copy(errorMessage = messageOf(result), envoi = false)
        }
    }
}
