package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.network.SuccessResult
import app.result.errorMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.AlerteImmobilier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Mes alertes immobilières : la liste, l'activation d'une alerte, sa suppression. */
class AlertesViewModel(internal val api: ImmobilierRepository) : ScreenModel {
    sealed interface State {
        data object Chargement : State
        data class Erreur(val message: String) : State
        data class Chargé(val alertes: List<AlerteImmobilier>) : State
    }

    private val _state = MutableStateFlow<State>(State.Chargement)
    val state: StateFlow<State> = _state.asStateFlow()

    /** The new-alert form: a create request running, and its outcome. */
    data class Creation(val creating: Boolean = false, val erreur: String? = null, val info: String? = null)

    val uiState = MutableStateFlow(Creation())

    /** Loads the list once; a list already shown stays. */
    fun charger() {
        if (_state.value !is State.Chargé) rafraichir()
    }

    fun rafraichir() {
        _state.value = State.Chargement
        screenModelScope.launch {
            val result = api.mesAlertes()
            _state.value = if (result is SuccessResult) State.Chargé(result.data) else State.Erreur(result.errorMessage ?: "Erreur inconnue.")
        }
    }

    /** On failure the list keeps the alert as it was, so its switch goes back. */
    fun activer(id: String, actif: Boolean) {
        screenModelScope.launch {
            val result = api.activerAlerte(id, actif)
            if (result is SuccessResult) remplacer { liste -> liste.map { if (it.id == id) result.data else it } }
        }
    }

    fun supprimer(id: String) {
        screenModelScope.launch {
            if (api.supprimerAlerte(id) is SuccessResult) remplacer { liste -> liste.filter { it.id != id } }
        }
    }

    internal fun remplacer(change: (List<AlerteImmobilier>) -> List<AlerteImmobilier>) =
        _state.update { if (it is State.Chargé) State.Chargé(change(it.alertes)) else it }
}

/** Switches [alerte] on or off (glue `app.ui.lambda.ScreenActionLambda` 6); the list takes the alert the server sends back, and keeps it as it was on failure. */
class AlerteActivationJob(
    private val viewModel: AlertesViewModel,
    private val alerte: AlerteImmobilier,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val result = viewModel.api.activerAlerte(alerte.id, !alerte.actif)
        if (result is SuccessResult) viewModel.remplacer { liste -> liste.map { if (it.id == alerte.id) result.data else it } }
    }
}
