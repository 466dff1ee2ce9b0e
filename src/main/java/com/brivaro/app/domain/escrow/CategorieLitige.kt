/*
 * Lists dispute categories; kotlinx.serialization maps each one to the lowercase snake_case string
 * given in its @SerialName.
 */
package com.brivaro.app.domain.escrow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CategorieLitige {
    @SerialName("qualite") QUALITE,
    @SerialName("non_livraison") NON_LIVRAISON,
    @SerialName("non_conforme") NON_CONFORME,
    @SerialName("fraude") FRAUDE,
    @SerialName("autre") AUTRE
}
