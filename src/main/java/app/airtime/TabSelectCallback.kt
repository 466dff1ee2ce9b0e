package app.airtime

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

/** A layout callback ([index] 3: a subdivision's limits notice) that keeps the measured height in [sizeState]. */
class TabSelectCallback(private val sizeState: MutableIntState, private val index: Int) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        sizeState.intValue = coordinates.size.height
    }
}
