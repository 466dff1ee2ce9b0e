/*
 * Holds a labelled reasoning step with its source component and weight.
 */
package app.assistant

data class RawStep(
    val label: String,
    val source: ReasoningComponent,
    val weight: Double,
) {
    override fun toString(): String = "EtapeBrute(libelle=$label, source=$source, poids=$weight)"
}
