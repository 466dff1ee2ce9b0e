package app.assistant

/**
 * Une étape de l'action en cours, et le créneau à remplir.
 *
 * @property slot Où la valeur atterrit.
 * @property step Le bloc présenté à l'écran.
 */
data class AskSlot(
    val slot: ParameterKind,
    val step: FlowStep,
    override val trace: TraceResult,
    override val composition: Composition,
) : Request2() {
    /**
     * The slot tells where the answer to this step is stored.
     */
    override fun toString() = "Demander(creneau=$slot, etape=$step)"
}
