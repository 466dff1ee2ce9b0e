package com.brivaro.app.domain.marketplace

import kotlinx.serialization.Serializable

/** One variant of a product (a size, a colour…), chosen by its [id]. */
@Serializable
data class VarianteProduit(val id: String)
