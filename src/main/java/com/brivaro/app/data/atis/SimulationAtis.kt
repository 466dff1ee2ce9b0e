package com.brivaro.app.data.atis

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The simulation test of an application: the post it is for and its tasks. */
@Serializable
data class SimulationAtis(
    val id: String,
    @SerialName("job_title") val jobTitle: String = "",
    val tasks: List<TacheSimulationAtis> = emptyList(),
)
