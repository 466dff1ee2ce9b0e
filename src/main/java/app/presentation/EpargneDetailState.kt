package app.presentation

import com.brivaro.app.data.repositories.ObjectifEpargne

/** What the savings screens show: the goals, and the state of a creation in progress. */
data class EpargneDetailState(
    val goals: List<ObjectifEpargne> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    val creationResult: ObjectifEpargne? = null,
)
