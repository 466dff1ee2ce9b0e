/*
 * Pairs a flow definition with string values filled per parameter kind.
 */
package app.assistant

data class StreamState(
    val stream: FlowDefinition,
    val filled: Map<ParameterKind, String>,
) {
    override fun toString(): String = "EtatFlux(flux=$stream, remplis=$filled)"
}
