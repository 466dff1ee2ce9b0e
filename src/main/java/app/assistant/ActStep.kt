package app.assistant

/**
 * Une étape de l'action en cours, à exécuter.
 *
 * @property step Le bloc présenté à l'écran.
 */
data class ActStep(
    val step: FlowStep,
    override val trace: TraceResult,
    override val composition: Composition,
) : Request2() {
    /**
     * Carries only the step to run; no slot is filled.
     */
    override fun toString() = "Agir(etape=$step)"
}
