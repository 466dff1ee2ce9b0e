package search

import app.presentation.SearchHit

/** What a search with suggestions shows (glue `LambdaDispatcher` 13): the suggestions of the text typed, or its results. */
enum class SearchMode { PREDICTIONS, RESULTATS }

/**
 * A search with suggestions (glue `LambdaDispatcher` 13): the text typed, the [mode] shown, the
 * suggestions and their load, the results' load, an error and a notice; [estCharge] once a search
 * answered, [erreurGeste] the refusal of a gesture on a result (glue `ScreenActionLambda` 16).
 */
data class SearchUiState(
    val query: String = "",
    val mode: SearchMode = SearchMode.RESULTATS,
    val predictions: List<String> = emptyList(),
    val predictionsLoading: Boolean = false,
    val loading: Boolean = false,
    val errorMessage: String? = null,
    val infoMessage: String? = null,
    val hits: List<SearchHit> = emptyList(),
    val estCharge: Boolean = false,
    val erreurGeste: String? = null,
) {
    fun results(): List<SearchHit> = hits
    val resultats: List<SearchHit> get() = hits
    val chargement: Boolean get() = loading
    val erreur: String? get() = errorMessage
}
