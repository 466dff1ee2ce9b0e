/*
 * Sealed set of requests from the ride-tracking screen. Every case carries the course id, plus a
 * driver id for a correspondence, or a note and an optional comment for a rating.
 */
package transport

/** What the ride-tracking screen asks of [app.transport.screen.TransportScreenModel]. */
sealed class TransportEvent {
    data class SelectCourse(val courseId: String) : TransportEvent()
    data class DemarrerCorrespondance(val chauffeurId: String, val courseId: String) : TransportEvent()
    data class AlerterCourse(val courseId: String) : TransportEvent()
    data class AnnulerCourse(val courseId: String) : TransportEvent()
    data class NoterCourse(val courseId: String, val note: Int, val commentaire: String?) : TransportEvent()
}
