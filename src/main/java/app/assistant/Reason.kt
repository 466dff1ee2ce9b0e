package app.assistant

/** Motif de signal, avec son poids et le libellé donné à voir. */
data class Reason(val pattern: Regex, val weight: Double, val label: String) {
    /**
     * The weight is summed into a rule's score; the label appears in the trace.
     */
    override fun toString() = "Motif(motif=$pattern, poids=$weight, libelle=$label)"
}
