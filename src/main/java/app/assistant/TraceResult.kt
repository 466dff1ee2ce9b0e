package app.assistant

/**
 * model is typed Nothing?, so it can only ever hold null.
 */
data class TraceResult(
    val steps: List<TraceStep>,
    val score: Double,
    val model: Nothing? = null,
    val unknown: List<UnknownDefinition> = emptyList(),
) {
    override fun toString(): String =
        "Trace(etapes=$steps, score=$score, modele=$model, inconnu=$unknown)"
}
