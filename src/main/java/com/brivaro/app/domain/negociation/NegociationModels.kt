package com.brivaro.app.domain.negociation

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
