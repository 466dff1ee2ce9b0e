package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** One step of a parcel's tracking history: the status it reached, where, and a note. */
@Serializable
data class ColisTrackingEntry(
    val statut: String,
    val lieu: String? = null,
    val note: String? = null,
)
