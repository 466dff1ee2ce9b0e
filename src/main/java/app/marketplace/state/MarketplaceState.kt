package app.marketplace.state

import com.brivaro.app.data.repositories.AgentRetraitDiaspora

/** The cash-out agents list: the agents shown. */
data class MarketplaceState(val agents: List<AgentRetraitDiaspora> = emptyList())
