package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.immobilier.screens.MesBiensEtat
import app.immobilier.screens.MesBiensIntent
import app.network.SuccessResult
import com.brivaro.app.data.immobilier.BienImmobilier
import app.result.errorMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** My properties: the list, and the deletion of one. */
class MesBiensViewModel(private val api: ImmobilierRepository) : ScreenModel {
    private val etat = MutableStateFlow<MesBiensEtat>(MesBiensEtat.Initial)
    val uiState: StateFlow<MesBiensEtat> = etat

    /** The property being deleted by the list's glue (`BienScreenModelLoad`), one at a time. */
    val state = MutableStateFlow(MesBiensTraitement())

    fun onIntent(intent: MesBiensIntent) {
        screenModelScope.launch { traiter(intent) }
    }

    /** Puts [bienId]'s listing on line or off, then reads my properties again; a refusal is shown as the list's error. */
    internal suspend fun publier(bienId: String, active: Boolean) {
        val result = if (active) api.republier(bienId)
        else api.modifierBien(bienId, kotlinx.serialization.json.buildJsonObject { put("annonce_en_ligne", kotlinx.serialization.json.JsonPrimitive(false)) })
        if (result !is SuccessResult) {
            etat.value = MesBiensEtat.Erreur(result.errorMessage ?: "Publication impossible.")
            return
        }
        traiter(MesBiensIntent.Charger)
    }

    /** Deletes first when [intent] confirms a deletion, then reads my properties again. */
    internal suspend fun traiter(intent: MesBiensIntent) {
        if (intent is MesBiensIntent.SupprimerBienConfirme) {
            val suppression = api.supprimerBien(intent.bienId)
            if (suppression !is SuccessResult) {
                etat.value = MesBiensEtat.Erreur(suppression.errorMessage ?: "Suppression impossible.")
                return
            }
        }
        etat.value = MesBiensEtat.Loading
        val result = api.mesBiens()
        etat.value = if (result is SuccessResult) MesBiensEtat.Contenu(result.data)
        else MesBiensEtat.Erreur(result.errorMessage ?: "Impossible de charger vos biens.")
    }
}

/** The property whose deletion runs, while it runs. */
data class MesBiensTraitement(val processingBien: BienImmobilier? = null) {
    /** The same property under the name the publication switch's glue reads (`app.ui.lambda.ScreenActionLambda` 12). */
    val bienEnCours: BienImmobilier? get() = processingBien
}

/** Deletes [bien] (its « Supprimer » confirmed), held as [MesBiensTraitement.processingBien] meanwhile. */
class BienScreenModelLoad(
    private val viewModel: MesBiensViewModel,
    private val bien: BienImmobilier,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.state.update { it.copy(processingBien = bien) }
        try {
            viewModel.traiter(MesBiensIntent.SupprimerBienConfirme(bien.id))
        } finally {
            viewModel.state.update { it.copy(processingBien = null) }
        }
    }
}

/**
 * Puts [bien]'s listing on line ([active]: `POST /biens/{id}/republier`) or takes it off (`PATCH /biens/{id}`,
 * `annonce_en_ligne` false), held as [MesBiensTraitement.processingBien] meanwhile; my properties are read again.
 */
class BienPublicationJob(
    private val viewModel: MesBiensViewModel,
    private val bien: BienImmobilier,
    private val active: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.state.update { it.copy(processingBien = bien) }
        try {
            viewModel.publier(bien.id, active)
        } finally {
            viewModel.state.update { it.copy(processingBien = null) }
        }
    }
}
