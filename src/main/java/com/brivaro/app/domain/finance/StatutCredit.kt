/*
 * Lists the states a credit can take, each serialized under a lowercase snake_case name instead of
 * its constant name.
 */
package com.brivaro.app.domain.finance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Statut du cycle de vie d'un crédit.
 */
@Serializable
enum class StatutCredit {
    /**
     * Renaming a constant leaves its serialized form unchanged.
     */
    @SerialName("brouillon") BROUILLON,
    @SerialName("en_attente") EN_ATTENTE,
    @SerialName("en_etude") EN_ETUDE,
    @SerialName("approuve") APPROUVE,
    @SerialName("decaisse") DECAISSE,
    @SerialName("en_remboursement") EN_REMBOURSEMENT,
    @SerialName("solde") SOLDE,
    @SerialName("en_defaut") EN_DEFAUT,
    @SerialName("refuse") REFUSE,
}
