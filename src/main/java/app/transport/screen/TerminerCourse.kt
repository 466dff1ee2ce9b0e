package app.transport.screen

import app.network.ApiResult2

/**
 * Termine la course et renvoie le résultat avec le message à afficher.
 */
suspend fun TransportScreenModel.terminerCourse(priceBackCourseId: String): Pair<ApiResult2<Unit>, String> {
    val result = transportRepository.terminerCourse(priceBackCourseId)
    // The message is the same whatever the result. launchAction shows it only on success.
    val message =
        "Course terminée : le montant bloqué à la commande est versé au chauffeur."
    return result to message
}
