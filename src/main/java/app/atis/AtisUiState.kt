package app.atis

import com.brivaro.app.data.atis.CandidatureAtis
import com.brivaro.app.data.atis.CompetenceDemandee
import com.brivaro.app.data.atis.OffreAtis
import com.brivaro.app.data.atis.PredictionTalent
import com.brivaro.app.data.atis.TacheSimulationAtis

/** Emploi: the offers found, the last application and its simulation's tasks, the market's trends. */
data class AtisUiState(
    val loading: Boolean = false,
    val error: String? = null,
    val offers: List<OffreAtis> = emptyList(),
    val candidature: CandidatureAtis? = null,
    val taches: List<TacheSimulationAtis> = emptyList(),
    val predictions: List<PredictionTalent> = emptyList(),
    val competences: List<CompetenceDemandee> = emptyList(),
    val message: String? = null,
)
