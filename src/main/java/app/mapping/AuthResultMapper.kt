package app.mapping

import app.network.ApiResult2
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import com.brivaro.app.core.auth.AuthOutcome

/**
 * Mappe une réponse réseau en [AuthOutcome].
 * On ne lit que le code HTTP : 408 et 429 comptent comme injoignable, les autres 4xx comme refus.
 */
internal fun toAuthResult(reponse: ApiResult2<Unit>): AuthOutcome =
    when (reponse) {
        is SuccessResult -> AuthOutcome.REUSSI
        is ErrorResult ->
            when (reponse.code) {
                // Timeout and rate limiting count as retriable and are matched before the 4xx
                // range that would mark them refused. 5xx and other codes also count as
                // unreachable.
                408, 429 -> AuthOutcome.INJOIGNABLE
                in 400..499 -> AuthOutcome.REFUSE
                else -> AuthOutcome.INJOIGNABLE
            }
        is NetworkError -> AuthOutcome.INJOIGNABLE
    }
