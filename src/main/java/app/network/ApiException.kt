package app.network

/**
 * A call to the backend that did not give the expected answer: either the server answered with a
 * non-2xx [status] and its [body], or the answer could not be read (the [cause] is kept, and
 * [status] is 0).
 */
class ApiException private constructor(
    val status: Int,
    val body: String?,
    cause: Throwable?,
) : Exception(if (cause != null) cause.message else "HTTP $status", cause) {

    constructor(cause: Throwable) : this(0, null, cause)

    constructor(status: Int, body: String) : this(status, body, null)
}
