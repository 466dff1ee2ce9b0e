package com.brivaro.app.domain.wallet

/**
 * Statuts LISIBLES d'un crédit téléphonique : associe chaque statut
 * technique à un libellé destiné à l'utilisateur.
 */
object StatutsAirtime {

    /** La recharge a été effectuée. */
    const val CONFIRMEE = "confirmed"

    /** Statuts d'échec. */
    val ECHECS = setOf("failed", "refunded")

    /**
     * Any unlisted or unknown status reads as pending; failed and refunded both show as refunded.
     */
    fun libelle(statut: String): String = when (statut) {
        CONFIRMEE -> "Effectuée"
        "assigned" -> "En cours"
        in ECHECS -> "Échouée — remboursée"
        else -> "En attente"
    }
}
