/*
 * Describes one run of a subscription, deserialized from JSON whose snake_case keys map to these
 * properties; defaults let absent keys still decode.
 */
package com.brivaro.app.domain.abonnement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExecutionAbonnement(
    val id: String,
    @SerialName("commande_id") val commandeId: String? = null,
    val montant: Long = 0,
    val statut: String? = null,
    @SerialName("raison_echec") val raisonEchec: String? = null,
    @SerialName("date_execution") val dateExecution: String? = null,
    @SerialName("commande_statut") val commandeStatut: String? = null,
) {
    /**
     * True only for the exact lowercase status "echouee"; a null status or any other spelling
     * gives false.
     */
    val echouee: Boolean get() = statut == "echouee"
}
