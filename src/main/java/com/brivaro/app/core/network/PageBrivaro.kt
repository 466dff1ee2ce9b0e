package com.brivaro.app.core.network

import kotlinx.serialization.Serializable

/**
 * A page of a list answer as the backend sends it: the items in `donnees` beside the page fields
 * (`{"succes": true, "donnees": [...], "total": n, "page": p, "parPage": k, "totalPages": t}`).
 */
@Serializable
data class PageBrivaro<T>(
    val donnees: List<T> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val parPage: Int = 20,
    val totalPages: Int = 1,
)
