package app.assistant

/** Rien reconnu : on garde les entités relevées. */
data class UnknownState(
    val entities: TransferDetails,
    override val composition: Composition,
    override val trace: TraceResult,
) : Reading() {
    /**
     * Same French-labelled format as the other readings; the entities are printed even though
     * nothing was recognised.
     */
    override fun toString(): String =
        "Inconnu(entites=$entities, composition=$composition, trace=$trace)"
}
