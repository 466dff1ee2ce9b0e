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
}
