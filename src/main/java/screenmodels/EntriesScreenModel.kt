package screenmodels

import cafe.adriel.voyager.core.model.ScreenModel

/** An entries list's state: the entries and whether they are loading. */
data class EntriesUiState(val isLoading: Boolean = false, val entries: List<Any?> = emptyList())

/** The entries list's model. */
class EntriesScreenModel : ScreenModel

/** A requests list's state: the requests, the one selected, a notice and the last error. */
data class RequestsUiState(
    val isLoading: Boolean = false,
    val requests: List<Any> = emptyList(),
    val selection: Any? = null,
    val notice: String? = null,
    val errorMessage: String? = null,
)

/** The requests list's model. */
class RequestsScreenModel : ScreenModel
