package app.presentation

import com.brivaro.app.data.repositories.MouvementEpargne
import com.brivaro.app.data.repositories.ObjectifEpargne
import com.brivaro.app.feature.viewmodels.EpargneViewModel

/** The savings screen model, as the detail screen names it. */
typealias EpargneCreerState = EpargneViewModel

/** What the savings screens show: the goals, and the state of a creation in progress. */
data class EpargneDetailState(
    val goals: List<ObjectifEpargne> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    val creationResult: ObjectifEpargne? = null,
    val objectif: ObjectifEpargne? = null,
    val contributions: List<MouvementEpargne> = emptyList(),
    val isActionInProgress: Boolean = false,
) {
    /** The goal's action in progress, as the detail's confirm button reads it. */
    val isProcessing: Boolean get() = isActionInProgress
}
