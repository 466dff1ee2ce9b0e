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
)
