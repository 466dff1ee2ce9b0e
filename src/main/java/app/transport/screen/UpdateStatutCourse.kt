package app.transport.screen

/**
 * Change le statut d'une course puis recharge les données de l'écran.
 */
suspend fun TransportScreenModel.updateStatutCourse(
    courseId: String,
    statut: Int,
    commentaire: String,
) {
    transportRepository.updateStatutCourse(courseId, statut, commentaire)
    // Reloads even if the update fails, and returns before the reload finishes.
    loadInitialData()
}
