package app.transport.screen

import kotlinx.coroutines.flow.update
import app.network.SuccessResult

/** Relit une course et l'affiche si la lecture réussit. */
suspend fun TransportScreenModel.loadCourse(courseId: String) {
    val result = transportRepository.getCourse(courseId)
    // On failure, the course and error are left unchanged and nothing is reported.
    if (result is SuccessResult) {
        state.update { it.copy(course = result.data) }
    }
}

/** Reads ride [courseId] again (glue evralin `ScreenActionLambda` 6, its dialog closed); a ride the server no longer gives runs [onGone]. */
suspend fun TransportScreenModel.loadRide(courseId: String, onGone: () -> Unit) {
    val result = transportRepository.getCourse(courseId)
    if (result is SuccessResult) state.update { it.copy(course = result.data) } else onGone()
}
