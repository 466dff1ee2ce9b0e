package app.assistant

/**
 * model is typed Nothing?, so it can only ever hold null.
 */
data class TraceResult(
    val steps: List<TraceStep>,
    val score: Double,
    val model: Nothing? = null,
    val unknown: List<UnknownDefinition> = emptyList(),
    /** Le cap et la distance de la cible que montre le panneau de réalité augmentée ; rien ne les calcule encore. */
    val bearingDegrees: Double = 0.0,
    val distanceMeters: Double = 0.0,
) {
    override fun toString(): String =
        "Trace(etapes=$steps, score=$score, modele=$model, inconnu=$unknown)"
}
