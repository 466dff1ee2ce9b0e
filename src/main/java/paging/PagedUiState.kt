package paging

/** A paged list's state: the items loaded so far. */
data class PagedUiState(val items: List<Any?> = emptyList())
