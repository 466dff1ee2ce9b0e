package app.errors

import app.network.ApiResult
import app.result.errorMessage

/** The message the land screens show for a call that failed. */
object GalrarelError {
    fun resolve(result: ApiResult<*>): String? = result.errorMessage
}
