package app.transport.screen

import app.network.ApiResult2

/**
 * Termine la course et renvoie le résultat avec le message à afficher.
 */
suspend fun TransportScreenModel.terminerCourse(priceBackCourseId: String): Pair<ApiResult2<*>, String> {
    val result = transportRepository.terminerCourse(priceBackCourseId)
    // The message is the same whatever the result. launchAction shows it only on success.
    val message =
        "Course terminée : le montant bloqué à la commande est versé au chauffeur."
    return result to message
}

/** The end of course [courseId] as an action of [model] (glue `app.form.ClickAction` 12 runs it through `execute`). */
class TerminerCourse(
    private val model: TransportScreenModel,
    private val courseId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend () -> Pair<ApiResult2<*>, String> {
    override suspend fun invoke(): Pair<ApiResult2<*>, String> = model.terminerCourse(courseId)
}
