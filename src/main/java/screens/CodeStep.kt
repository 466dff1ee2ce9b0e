package screens

/** The login approval's step where the number shown by the other service is typed ([code]), with its [error]. */
data class CodeStep(val code: String = "", val error: String? = null)
