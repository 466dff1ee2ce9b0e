package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Alerte immobilière de l'utilisateur : prévenu des nouvelles annonces qui répondent aux critères. */
@Serializable
data class AlerteImmobilier(
    val id: String = "",
    val libelle: String = "",
    val message: String? = null,
    val actif: Boolean = true,
    val criteres: AlerteCriteres = AlerteCriteres(),
    @SerialName("created_at") val createdAt: String? = null,
) {
    /** Le nom donné à l'alerte, s'il y en a un. */
    val nom: String? get() = libelle.ifBlank { null }
}
