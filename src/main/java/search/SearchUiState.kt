package search

import app.presentation.SearchHit

/** What a search with suggestions shows (glue `LambdaDispatcher` 13): the suggestions of the text typed, or its results. */
enum class SearchMode { PREDICTIONS, RESULTATS }

/**
 * A search with suggestions (glue `LambdaDispatcher` 13): the text typed, the [mode] shown, the
 * suggestions and their load, the results' load, an error and a notice.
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
) {
    fun results(): List<SearchHit> = hits
}
