package feed

import cafe.adriel.voyager.core.model.ScreenModel

/** A feed's state: its items, whether the first page or a further one is loading, the last error. */
data class FeedUiState(
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val items: List<Any?> = emptyList(),
    val error: String? = null,
)

/** The feed's model. */
class FeedScreenModel : ScreenModel
