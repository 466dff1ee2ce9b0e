package com.brivaro.app.data.argent

import kotlinx.serialization.Serializable

/**
 * Réponse à une réservation hors ligne : la réserve, son certificat, la clé
 * publique du serveur et l'algorithme utilisé.
 */
@Serializable
data class ReponseReservation(
    val reserve: ReserveHorsLigne,
    val certificat: String,
    val clePubliqueServeur: String,
    val algorithme: String,
)
