package com.brivaro.app.data.argent

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** La clé publique hors ligne. */
@Serializable
data class ClePubliqueHorsLigne(
    /** Algorithme de la clé. */
    @SerialName("algorithme") val algorithme: String,
    /** La clé publique encodée. */
    @SerialName("clePublique") val clePublique: String,
)
