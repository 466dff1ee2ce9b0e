/*
 * Turns API results into user-facing text and checks. errorMessage gives an ErrorResult's own
 * message, or a fixed French network message for a NetworkError. isKycLimitReached tests for one
 * 403 error code. NetworkErrors and messageOf forward to these. nowLocalDateTime returns the
 * current UTC time.
 */
package app.math

import app.network.ErrorResult
import app.network.NetworkError
import app.network.ApiResult2
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * The receiver may be null, and null or any other result type gives null.
 */
internal fun ApiResult2<*>?.errorMessage(): String? = when (this) {
    is ErrorResult -> message
    is NetworkError -> "Connexion impossible. Vérifiez votre réseau puis réessayez."
    else -> null
}

/**
 * A null details map or a missing "code" key gives false.
 */
internal fun ApiResult2<*>.isKycLimitReached(): Boolean =
    this is ErrorResult && code == 403 && details?.get("code") == "KYC_PALIER_ATTEINT"

/** The same messages under the call forms other files use. */
object NetworkErrors {
    fun errorMessage(result: ApiResult2<*>?): String? = result.errorMessage()
    fun isKycLimitReached(result: ApiResult2<*>): Boolean = result.isKycLimitReached()
}

internal fun messageOf(result: ApiResult2<*>?): String? = result.errorMessage()

internal fun nowLocalDateTime(): LocalDateTime =
    Clock.System.now().toLocalDateTime(TimeZone.UTC)
