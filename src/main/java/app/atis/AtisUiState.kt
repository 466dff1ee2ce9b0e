package app.atis

import com.brivaro.app.data.atis.CandidatureAtis
import com.brivaro.app.data.atis.CompetenceDemandee
import com.brivaro.app.data.atis.OffreAtis
import com.brivaro.app.data.atis.PredictionTalent
import com.brivaro.app.data.atis.SimulationAtis

/** Emploi: the offers found, the offer opened and the application to it, a simulation test, the market's trends. */
data class AtisUiState(
    val loading: Boolean = false,
    val error: String? = null,
    val offers: List<OffreAtis> = emptyList(),
    val offre: OffreAtis? = null,
    val candidature: CandidatureAtis? = null,
    val simulation: SimulationAtis? = null,
    val predictions: List<PredictionTalent> = emptyList(),
    val competences: List<CompetenceDemandee> = emptyList(),
    val message: String? = null,
    /** The urgent offers' section (the offers carry no urgency: the search fills none). */
    val urgent: List<OffreAtis> = emptyList(),
) {
    /** The latest offers: the search's results, in the order they came. */
    val recent: List<OffreAtis> get() = offers
}
