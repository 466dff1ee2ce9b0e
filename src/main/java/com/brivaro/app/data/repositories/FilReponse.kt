/*
 * Serializable page of PostFil items with paging counters; every field has a default, so absent
 * JSON keys still decode.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class FilReponse(
    val publications: List<PostFil> = emptyList(),
    val page       : Int            = 1,
    val totalPages : Int            = 0,
    val classement : String?        = null
)
