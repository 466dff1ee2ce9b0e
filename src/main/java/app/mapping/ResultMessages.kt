package app.mapping

import app.network.ApiResult
import app.result.valueOrNull

/** The message a failed call shows ([ErrorMessages.errorMessage]); null on success. */
fun errorMessage(result: ApiResult<*>): String? = ErrorMessages.errorMessage(result)

/** The data of a successful call, else null. */
fun <T> donneesOuNull(result: ApiResult<T>): T? = result.valueOrNull

/** [errorMessage] under the name the offer calls import. */
fun libelleErreur(result: ApiResult<*>): String? = errorMessage(result)
