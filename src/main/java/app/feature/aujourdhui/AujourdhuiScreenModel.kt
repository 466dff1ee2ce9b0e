package app.feature.aujourdhui

import app.data.messagerie.MessagerieRepository
import app.data.network.FetchWallet
import app.data.network.WalletClient
import app.network.safeApiCall
import app.form.FormLambdas
import app.form.UiMappers
import app.marketplace.network.MarcheApi
import app.marketplace.network.MarcheStatusQuery
import app.network.ApiResult
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.ApiClient
import com.brivaro.app.data.repositories.FetchSavingsGoalsCall
import com.brivaro.app.data.transport.ActiveCourseCall
import com.brivaro.app.data.transport.TransportClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class AujourdhuiClientScreenModel(
    private val wallet: WalletClient,
    private val transport: TransportClient,
    private val marche: MarcheApi,
    private val epargne: ApiClient,
    private val messagerie: MessagerieRepository,
) : ScreenModel {

    private val state = MutableStateFlow(EtatAujourdhuiClient())
    val uiState: StateFlow<EtatAujourdhuiClient> = state.asStateFlow()

    fun refreshAll() {
        state.value = EtatAujourdhuiClient()
        launchRequest({ safeApiCall(FetchWallet(wallet, null)) }, UiMappers(26), FormLambdas(8))
        launchRequest({ safeApiCall(ActiveCourseCall(transport, null)) }, UiMappers(27), FormLambdas(9))
        launchRequest(
            {
                safeApiCall(
                    MarcheStatusQuery(
                        1,
                        marche,
                        "en_attente,confirmee,en_preparation,preparation,prete,expediee,en_livraison",
                        null,
                    ),
                )
            },
            UiMappers(28),
            FormLambdas(10),
        )
        launchRequest({ safeApiCall(FetchSavingsGoalsCall(epargne, null)) }, UiMappers(29), FormLambdas(11))
        launchRequest({ messagerie.fetchUnread() }, MappingFunction(0), FormLambdas(12))
    }

    // Runs one section request with a 20 s timeout and merges its outcome into the state.
    private fun <T : Any> launchRequest(
        block: suspend () -> ApiResult<T>,
        onResult: (T) -> Any?,
        merge: (EtatAujourdhuiClient, Section<*>) -> EtatAujourdhuiClient,
    ) {
        screenModelScope.launch {
            val result = withTimeoutOrNull(20_000L) { block() }
            val section = when (result) {
                null -> Section.Unreachable("Le serveur n'a pas répondu à temps")
                is ApiResult.Success -> Section.Loaded(onResult(result.data))
                is ApiResult.Error -> Section.Unreachable(result.message)
                is ApiResult.NetworkError -> Section.Unreachable("Réseau indisponible")
            }
            state.update { current -> merge(current, section) }
        }
    }

}
