package app.assistant

/**
 * Defaults give a call with no body parts, no path values and no reading.
 */
data class ApiCall(
    val method: String,
    val path: String,
    val bodyFrom: List<ParameterKind> = emptyList(),
    val reading: FieldsReading? = null,
    val pathFrom: Map<String, ParameterKind> = emptyMap(),
    val body: Map<String, ParameterKind> = emptyMap(),
    val secretField: String? = null,
    val noBody: Boolean = false,
) : Comprehension(), RequestStep {
    /** La forme qu'appellent les catalogues Java : un argument null prend son défaut. */
    constructor(method: String, path: String, bodyFrom: List<ParameterKind>?, reading: FieldsReading?, pathFrom: Map<String, ParameterKind>?,
                body: Map<String, ParameterKind>?, secretField: String?, noBody: Boolean, defaults: Int) :
        this(method, path, bodyFrom ?: emptyList(), reading, pathFrom ?: emptyMap(), body ?: emptyMap(), secretField, noBody)

    /**
     * Prints all eight fields under French names, in declaration order.
     */
    override fun toString(): String =
        "Api(methode=$method, chemin=$path, corpsDepuis=$bodyFrom, lecture=$reading, cheminDepuis=$pathFrom, corps=$body, champSecret=$secretField, sansCorps=$noBody)"
}

/** Le type sous lequel la continuation Java de [JourneyExecutor.sendStep] garde l'appel en cours. */
interface RequestStep
