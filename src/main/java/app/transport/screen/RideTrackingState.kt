package app.transport.screen

import com.brivaro.app.data.transport.EstimationGammes
import com.brivaro.app.domain.transport.Course
import com.brivaro.app.domain.transport.TypeVehicule

/** État de l'écran transport : les courses récentes, la course active et celle affichée. */
data class RideTrackingState(
    val recentCourses: List<Course>,
    val activeCourse: Course?,
    @JvmField val course: Course?,
    val estimation: EstimationGammes?,
    val isQuoting: Boolean,
    val isSubmitting: Boolean,
    val isLoading: Boolean,
    val error: String?,
    val note: String?,
    val vehicleType: TypeVehicule,
    val message: String?,
) {
    /** My recent rides, under the name the tracking screen looks its ride up in. */
    val courses: List<Course> get() = recentCourses
}
