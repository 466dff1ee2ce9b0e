package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

/** Caractéristique d'un bien mise en mots par le serveur (libellé, valeur). */
@Serializable
data class LigneCaracteristique(
    val libelle: String = "",
    val valeur: String = "",
)
