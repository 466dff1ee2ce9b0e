package com.brivaro.app.domain.express

import kotlinx.serialization.Serializable

/**
 * Une combinaison déposer/retirer : un couple de modes, sa disponibilité, son
 * prix, sa distance et les hubs utilisés. `passeParUnRelais` se calcule localement.
 */
@Serializable
data class MontageExpress(
    val modeDepot: String,
    val modeRetrait: String,
    val disponible: Boolean = false,
    val prix: Double? = null,
    val distanceKm: Double? = null,
    val hubDepot: HubExpress? = null,
    val hubRetrait: HubExpress? = null,
    val raison: String? = null,
) {
    /** Vrai sauf pour un ramassage livré à domicile. */
    val passeParUnRelais: Boolean get() = modeDepot != "ramassage" || modeRetrait != "domicile"
}
