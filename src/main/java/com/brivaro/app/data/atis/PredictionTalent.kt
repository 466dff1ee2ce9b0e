package com.brivaro.app.data.atis

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A market prediction for the talent (`/atis/intelligence/predictions`): a job and the talent's chance at it. */
@Serializable
data class PredictionTalent(val id: String, @SerialName("job_title") val jobTitle: String = "", val score: Int = 0)
