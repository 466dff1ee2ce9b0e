package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

/** Un champ n'est montré que si le champ [cle] vaut l'une des [valeurs]. */
@Serializable
data class ConditionVisibilite(val cle: String, val valeurs: List<String> = emptyList())
