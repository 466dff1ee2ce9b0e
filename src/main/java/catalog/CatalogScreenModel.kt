package catalog

import cafe.adriel.voyager.core.model.ScreenModel

/** A catalogue's state: its articles. */
data class CatalogUiState(val items: List<CatalogItem> = emptyList())

/** The catalogue's model. */
class CatalogScreenModel : ScreenModel
