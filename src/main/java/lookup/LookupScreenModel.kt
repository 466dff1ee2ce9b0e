package lookup

import app.maps.GeoPoint
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.ScreenModel
import com.brivaro.app.data.carte.CarteRepository
import com.brivaro.app.data.carte.Lieu
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The places a text typed suggests. */
data class LookupState(val suggestions: List<Lieu> = emptyList())

/** A place looked up as it is typed (glue `app.actions.ComposeLambda` 27: three signs at least), as the map's search bar does. */
class LookupScreenModel(private val repository: CarteRepository) : ScreenModel {
    val state = MutableStateFlow(LookupState())

    suspend fun lookup(query: String) {
        val r = repository.search(query.trim(), GeoPoint.DEFAULT.lat, GeoPoint.DEFAULT.lon)
        if (r is SuccessResult) state.update { it.copy(suggestions = r.data) }
    }
}
