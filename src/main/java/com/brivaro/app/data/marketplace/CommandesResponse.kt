package com.brivaro.app.data.marketplace

import com.brivaro.app.domain.marketplace.Commande

/** Une page de commandes, mise à plat : les commandes, puis leur nombre. */
data class CommandesResponse(
    val donnees: List<Commande>,
    val total: Int,
)
