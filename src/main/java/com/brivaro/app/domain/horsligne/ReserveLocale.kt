package com.brivaro.app.domain.horsligne

import kotlinx.serialization.Serializable

/**
 * The offline reserve kept on the phone: [montant] set aside on the server under [certificat],
 * [restant] what signed payments have not spent yet, [numero] the number of the next payment.
 * Payments are signed until [expireLeMs]; the server takes their settlements until
 * [reglementJusquAuMs], then gives what is left back to the wallet.
 */
@Serializable
data class ReserveLocale(
    val id: String,
    val montant: Long,
    val restant: Long,
    val certificat: String,
    val expireLeMs: Long,
    val reglementJusquAuMs: Long,
    val numero: Int = 1,
) {
    /**
     * The payment of [demande] to sign at [maintenantMs], the next of this reserve; null when the
     * reserve has expired or does not cover the amount.
     */
    fun paiementPour(demande: DemandeHorsLigne, maintenantMs: Long): PaiementASigner? =
        if (expireLeMs <= maintenantMs || demande.montant <= 0 || demande.montant > restant) null
        else PaiementASigner(id, numero, demande.montant, demande.marchand, maintenantMs)

    /** This reserve once [paiement] is spent: less its amount, on to the next number. */
    fun apres(paiement: PaiementASigner): ReserveLocale = copy(restant = restant - paiement.m, numero = numero + 1)
}
