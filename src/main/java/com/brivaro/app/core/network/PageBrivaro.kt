package com.brivaro.app.core.network

import kotlinx.serialization.Serializable

/** A page of a listing: the items in `donnees` beside the paging fields of the envelope. */
@Serializable
data class PageBrivaro<T>(
    val donnees: List<T> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val totalPages: Int = 1,
    val parPage: Int = 20,
)
