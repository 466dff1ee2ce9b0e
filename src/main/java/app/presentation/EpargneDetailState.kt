package app.presentation

import com.brivaro.app.data.repositories.MouvementEpargne
import com.brivaro.app.data.repositories.ObjectifEpargne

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

    /** The goals the creation form has made (its result held): the form's screen closes once it is above 0. */
    val count: Int get() = if (creationResult == null) 0 else 1
}
