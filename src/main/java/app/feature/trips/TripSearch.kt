package app.feature.trips

import logistics.viewmodel.TripSearchAction
import logistics.viewmodel.TripSearchViewModel

/** The trip publication's model, under the name the glue imports. */
typealias TripSearchModel = TripSearchViewModel

/** Loads the departure cities again, as the screen's retry does. */
class TripSearchJob(private val model: TripSearchModel) {
    fun run() = model.dispatch(TripSearchAction.Retry)
}
