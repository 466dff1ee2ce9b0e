package market

import com.brivaro.app.domain.marketplace.Produit

/** The market's state: its products. */
data class MarketUiState(val products: List<Produit> = emptyList())
