/*
 * Serializable request body; codePromo may be omitted and then stays null, while articles and
 * adresseLivraison must always be present.
 */
package com.brivaro.app.data.restaurant

import com.brivaro.app.data.marketplace.AdresseLivraisonRequest
import kotlinx.serialization.Serializable

@Serializable
data class DevisRestaurantRequest(
    val articles:        List<ArticleRestaurantRequest>,
    val adresseLivraison: AdresseLivraisonRequest,
    val codePromo:       String? = null,
)
