package app.result

import app.math.messageOf
import app.network.ApiResult
import app.network.SuccessResult

/** The message a failed call shows (the server's refusal, or no connection); null on success. */
val ApiResult<*>?.errorMessage: String? get() = messageOf(this)

/** The data of a successful call, else null. */
val <T> ApiResult<T>.valueOrNull: T? get() = (this as? SuccessResult<T>)?.data
