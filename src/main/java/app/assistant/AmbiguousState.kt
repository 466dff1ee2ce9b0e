/*
 * Holds a reading with several plausible candidate interpretations of one utterance, along with
 * its scope, recognized entities, composition and trace.
 */
package app.assistant

/** Plusieurs lectures plausibles pour un même propos. */
data class AmbiguousState(
    val scope: IntentKind,
    val candidates: List<Candidate>,
    val entities: TransferDetails,
    override val composition: Composition,
    override val trace: TraceResult,
) : Reading() {
    /**
     * Uses French labels instead of the property names, so logs differ from the default data class
     * text.
     */
    override fun toString(): String =
        "Ambigu(porteSur=$scope, candidats=$candidates, entites=$entities, composition=$composition, trace=$trace)"
}
