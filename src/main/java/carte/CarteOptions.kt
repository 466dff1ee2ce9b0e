package carte

import androidx.compose.runtime.MutableState
import app.maps.MapStyle

/** The map's styles under the name the style picker's glue uses. */
typealias CarteStyle = MapStyle

/** The city map's style choice: [choose] shows the map in the style picked. */
class CarteOptions(val style: MutableState<MapStyle>) {
    fun choose(choice: CarteStyle) {
        style.value = choice
    }
}
