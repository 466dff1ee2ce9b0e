package errorreport

/** An error a screen reports: its [message] and what caused it. */
class ReportedError(val message: String?, val cause: Throwable? = null)

/** Holds the last error reported; [dispatch] (the glue `address.input.LambdaAdapter` 25) hands it to [onError]. */
class ErrorCollector(private val onError: (ReportedError) -> Unit) {
    var lastError: ReportedError? = null

    fun dispatch() {
        lastError?.let(onError)
    }
}
