package app.assistant

/** Le sens compris, avec les entités reconnues, la capacité visée et son éventuelle garde. */
data class UnderstoodState(
    val type: ActionIntent,
    val module: AppModule? = null,
    val capacity: String,
    val guard: ConfirmationKind?,
    val entities: TransferDetails,
    override val composition: Composition,
    override val trace: TraceResult,
) : Reading() {
    /**
     * Prints every field under French labels, module included even when null; the concatenation
     * only splits the long template.
     */
    override fun toString(): String =
        "Compris(type=$type, module=$module, capacite=$capacity, garde=$guard, entites=$entities, " +
            "composition=$composition, trace=$trace)"
}
