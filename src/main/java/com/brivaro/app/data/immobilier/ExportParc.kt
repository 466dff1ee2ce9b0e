package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** Export du parc : une ligne par bien, les colonnes telles que le serveur les donne. */
@Serializable
data class ExportParc(
    @SerialName("exporte_le") val exporteLe: String = "",
    val total: Int = 0,
    val biens: List<JsonObject> = emptyList(),
)
