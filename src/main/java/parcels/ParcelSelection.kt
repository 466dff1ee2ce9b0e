package parcels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The parcel selected on a land project's plan, or none. */
class ParcelSelection {
    var selected by mutableStateOf<String?>(null)
        private set

    fun select(parcelId: String?) {
        selected = parcelId
    }
}
