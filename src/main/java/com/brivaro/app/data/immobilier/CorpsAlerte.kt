package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

/** Corps de `POST /immobilier/alertes`. */
@Serializable
data class CorpsAlerte(
    val message: String?,
    val criteres: AlerteCriteres,
)
