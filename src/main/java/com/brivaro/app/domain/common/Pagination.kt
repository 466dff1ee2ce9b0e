/*
 * Serializable paging state, defaulting to page 1, 20 items, zero totals.
 */
package com.brivaro.app.domain.common

import kotlinx.serialization.Serializable

@Serializable
data class Pagination(
    val page: Int = 1,
    val limite: Int = 20,
    val total: Int = 0,
    val totalPages: Int = 0
)
