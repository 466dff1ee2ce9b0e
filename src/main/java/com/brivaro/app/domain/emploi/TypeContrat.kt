package com.brivaro.app.domain.emploi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type de contrat d'une offre d'emploi, sérialisé en `snake_case` via [SerialName].
 */
@Serializable
enum class TypeContrat {
    /**
     * Changing one of these strings changes the encoded value, so previously serialized text may
     * no longer decode.
     */
    @SerialName("cdi") CDI,
    @SerialName("cdd") CDD,
    @SerialName("freelance") FREELANCE,
    @SerialName("stage") STAGE,
    @SerialName("alternance") ALTERNANCE,
    @SerialName("temps_partiel") TEMPS_PARTIEL,
    @SerialName("journalier") JOURNALIER,
    @SerialName("saisonnier") SAISONNIER
}
