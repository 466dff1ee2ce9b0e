package app.assistant

/**
 * Defaults give a call with no body parts, no path values and no reading.
 */
data class ApiCall(
    val method: String,
    val path: String,
    val bodyFrom: List<Any> = emptyList(),
    val reading: Request2? = null,
    val pathFrom: Map<String, Any> = emptyMap(),
    val body: Map<String, Any?> = emptyMap(),
    val secretField: String? = null,
    val noBody: Boolean = false,
) : Request2() {
    /**
     * Prints all eight fields under French names, in declaration order.
     */
    override fun toString(): String =
        "Api(methode=$method, chemin=$path, corpsDepuis=$bodyFrom, lecture=$reading, cheminDepuis=$pathFrom, corps=$body, champSecret=$secretField, sansCorps=$noBody)"
}
