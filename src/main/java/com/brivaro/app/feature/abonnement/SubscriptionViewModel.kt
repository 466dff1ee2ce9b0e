package com.brivaro.app.feature.abonnement

import cafe.adriel.voyager.core.model.ScreenModel
import com.brivaro.app.domain.marketplace.Produit
import kotlinx.coroutines.flow.MutableStateFlow

/** One line of a basket being composed: a product and how many. */
data class Item(val produit: Produit, val quantite: Int)

/** A basket composed from a product search: the text typed, the products it suggests, the lines chosen. */
data class SubscriptionState(
    val recherche: String = "",
    val suggestions: List<Produit> = emptyList(),
    val items: List<Item> = emptyList(),
)

/** The basket being composed (glue `ActionDispatcher` kind 17 adds a suggested product once and clears the search). */
class SubscriptionViewModel : ScreenModel {
    val etat = MutableStateFlow(SubscriptionState())
}
