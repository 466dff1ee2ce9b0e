package app.immobilier.screens

import androidx.compose.runtime.MutableState
import app.network.safeApiCall
import app.immobilier.remote.FetchMesTransactions
import app.immobilier.remote.ImmobilierHttpClient
import app.mapping.MoneyFormatter
import app.network.SuccessResult
import com.brivaro.app.data.immobilier.TransactionImmobilier

/** The rows the loader lists: the user's transactions (`FetchMesTransactions`). */
typealias CashflowProjection = TransactionImmobilier

/**
 * Charge les données via le dépôt, puis met à jour la liste (vide en cas d'échec) et le message
 * issu du résultat.
 */
internal suspend fun loadCashflow(
    repository: ImmobilierHttpClient,
    projections: MutableState<List<CashflowProjection>?>,
    errorMessage: MutableState<String?>,
) {
    val result = safeApiCall(FetchMesTransactions(repository))
    // Any result other than SuccessResult stores null, not an empty list.
    projections.value = (result as? SuccessResult)?.data
    // The message comes from the same result and is set on success as well.
    errorMessage.value = MoneyFormatter.toNotificationMessage(result)
}
