package com.brivaro.app.domain.negociation

/** A price negotiation, under the name its actions use. */
typealias NegociationPrix = com.brivaro.app.domain.misc.Negociation

/** Libellé FR pour le statut d’une session de négociation. */
fun libelleStatutNegociation(status: String): String =
    when (status) {
        "accepted" -> "Acceptée"
        "in_progress" -> "En cours"
        "deal" -> "Accord trouvé"
        "no_deal" -> "Sans accord"
        "rejected" -> "Refusée"
        else -> status
    }
