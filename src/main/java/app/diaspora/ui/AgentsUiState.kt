package app.diaspora.ui

import com.brivaro.app.data.repositories.AgentDiaspora
import com.brivaro.app.data.repositories.StatutDiaspora

/** The cash-out agents screen: the region chosen, its agents, and whether cashing out is open. */
data class AgentsUiState(
    val region: String,
    val selecteurOuvert: Boolean,
    val agents: List<AgentDiaspora>,
    val chargement: Boolean,
    val statut: StatutDiaspora?,
    val erreur: String?,
    /** The agents listed are those within 10 km of the user rather than the region's. */
    val nearbyFallback: Boolean = false,
) {
    val countryName: String get() = region
    val isLoading: Boolean get() = chargement
    /** The error, under the name the compiled list (glue `IndexedItem` 15) reads. */
    val message: String? get() = erreur
    /** The region chip selected, and whether the agents near me are listed. */
    val filtre: String get() = region
    val proches: Boolean get() = nearbyFallback

    /** Whether agents are loading, under the field the compiled location effect reads. */
    @JvmField val loading: Boolean = chargement

    companion object {
        /** The compiled location effect's copy: its error (bit 0 of [mask] unset) and loading flag (bit 1 unset); its other slots stay defaulted. */
        @JvmStatic
        fun copy(state: AgentsUiState, erreur: String?, loading: Boolean, agents: Any?, fallback: Boolean, statut: Any?, region: Any?, mask: Int): AgentsUiState =
            state.copy(erreur = if ((mask and 1) == 0) erreur else state.erreur, chargement = if ((mask and 2) == 0) loading else state.chargement)
    }
}
