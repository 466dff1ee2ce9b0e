/*
 * Enumerates four cycle frequencies, each serialized under the lowercase form of its constant
 * name.
 */
package com.brivaro.app.domain.telsatia

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/** Fréquence du cycle de cotisation. */
@Serializable
enum class FrequenceTelsatia {
    @SerialName("hebdomadaire") HEBDOMADAIRE,
    @SerialName("bimensuel") BIMENSUEL,
    @SerialName("mensuel") MENSUEL,
    @SerialName("trimestriel") TRIMESTRIEL,
}
