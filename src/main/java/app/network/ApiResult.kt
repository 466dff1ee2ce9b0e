package app.network

/**
 * Result of a backend call as the screens see it: [SuccessResult] with the decoded data,
 * [ErrorResult] when the server refused it, [NetworkError] when no answer came.
 * The nested names are the forms callers use (`ApiResult.Success`, `ApiResult.Error`…).
 */
sealed class ApiResult<out T> {
    typealias Success<T> = SuccessResult<T>
    typealias Error = ErrorResult
    typealias Failure = ErrorResult
    typealias NetworkError = app.network.NetworkError
}

typealias ApiResult2<T> = ApiResult<T>

/** No answer from the server (no connection, timeout). */
data object NetworkError : ApiResult<Nothing>()

typealias ApiSuccess<T> = SuccessResult<T>
