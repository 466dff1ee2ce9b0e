package com.brivaro.app.data.marketplace

import com.brivaro.app.domain.marketplace.RetourCommande

/** Une page de retours, mise à plat. */
data class RetoursResponse(
    val donnees: List<RetourCommande>,
    val total: Int,
    val page: Int,
    val parPage: Int,
    val totalPages: Int,
)
