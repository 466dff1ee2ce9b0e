package com.brivaro.app.data.atis

import kotlinx.serialization.Serializable

/** A market prediction for the talent (`/atis/intelligence/predictions`). */
@Serializable
data class PredictionTalent(val id: String)
