package errors

/** A backend call that failed with a message (and the [cause], when there is one). */
open class ApiFailure(message: String?, cause: Throwable?) : Exception(message, cause)
