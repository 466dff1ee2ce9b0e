package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

/** Valeur possible d'un champ à choix du modèle de publication. */
@Serializable
data class OptionChamp(val valeur: String, val libelle: String = "")
