package com.brivaro.app.domain.wallet

/**
 * Statuts LISIBLES d'une recharge : associe chaque statut technique à un
 * libellé destiné à l'utilisateur. `solde_checked` indique que la
 * passerelle est prête, pas que l'argent est arrivé.
 */
object StatutsRecharge {

    /** Le wallet de l'utilisateur a été crédité. */
    const val CREDITEE = "credited"

    /** Statuts d'échec définitif. */
    val ECHECS = setOf("failed", "expired")

    /** Libellé UTILISATEUR du statut courant. */
    fun libelle(statut: String): String = when (statut) {
        "solde_checked" -> "Passerelle prête — en attente de votre dépôt…"
        "admin_review" -> "Vérification par un agent en cours (montant élevé)…"
        "matched", "deposit_detected" -> "Dépôt détecté ! Vérification en cours…"
        CREDITEE -> "Recharge créditée sur votre wallet."
        in ECHECS -> "Recharge échouée ou expirée."
        else -> "En attente du dépôt…"
    }
}
