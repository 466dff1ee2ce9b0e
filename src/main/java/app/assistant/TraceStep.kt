/*
 * Records one numbered trace step with its label, source component and weight.
 */
package app.assistant

data class TraceStep(
    val order: Int,
    val label: String,
    val source: ReasoningComponent,
    val weight: Double,
) {
    override fun toString(): String =
        "EtapeTrace(ordre=$order, libelle=$label, source=$source, poids=$weight)"
}
