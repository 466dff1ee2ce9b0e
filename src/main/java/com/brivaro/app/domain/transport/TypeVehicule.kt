package com.brivaro.app.domain.transport

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Gamme véhicule / type de course. Valeurs sérialisées en snake_case,
 * [libelle] = le libellé d'affichage.
 */
@Serializable
enum class TypeVehicule(val libelle: String) {
    /**
     * The SerialName strings are the wire format. libelle is display text only and is not
     * serialized.
     */
    @SerialName("moto") MOTO("Moto"),
    @SerialName("voiture") VOITURE("Voiture"),
    @SerialName("voiture_confort") VOITURE_CONFORT("Voiture Confort"),
    @SerialName("tricycle") TRICYCLE("Tricycle"),
}
