package app.presentation

import cafe.adriel.voyager.core.model.ScreenModel
import com.brivaro.app.data.repositories.AgricultureRepository
import com.brivaro.app.data.repositories.MeteoAgri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What the farmer's alerts show: the [region]'s weather and the market price. */
data class AlertesAgricolesState(
    val region: String = "Conakry",
    val meteo: MeteoAgri? = null,
    val prixMarche: List<Double> = emptyList(),
)

/** Weather and price alerts of the agriculture hub; loaded by `chargerMeteo` and `chargerAlertes`. */
class RegimeSouverainScreenModel(val repository: AgricultureRepository) : ScreenModel {
    val _state = MutableStateFlow(AlertesAgricolesState())
    val state: StateFlow<AlertesAgricolesState> get() = _state
}
