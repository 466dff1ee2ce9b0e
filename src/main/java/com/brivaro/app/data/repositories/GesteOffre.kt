package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The server's answer to a step taken on an offer (attribution, end): its escrow, or why there is none. */
@Serializable
data class GesteOffre(
    val sequestre: SequestreOffre? = null,
    @SerialName("sans_sequestre") val sansSequestre: String? = null,
)
