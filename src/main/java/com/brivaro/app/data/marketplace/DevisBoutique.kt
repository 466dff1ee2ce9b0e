package com.brivaro.app.data.marketplace

import kotlinx.serialization.Serializable

/** One shop's share of an order quote; [reseau] when that shop delivers through the network. */
@Serializable
data class DevisBoutique(
    val reseau: Boolean = false,
)
