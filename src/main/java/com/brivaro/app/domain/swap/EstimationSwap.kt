package com.brivaro.app.domain.swap

import kotlinx.serialization.Serializable

/** A swap's estimate (the "estimation" reply); its callers only pass it on, none reads a field. */
@Serializable
class EstimationSwap
