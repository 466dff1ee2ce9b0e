package app.validation

/** A form check that failed: its [message] is the one the form shows. */
fun <T> validationFailure(message: String): Result<T> = Result.failure(IllegalArgumentException(message))
