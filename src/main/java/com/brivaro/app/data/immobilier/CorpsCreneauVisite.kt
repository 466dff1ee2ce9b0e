package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

/** Corps de `PATCH /immobilier/visites/{id}/creneau` : le nouveau créneau, et son rang proposé. */
@Serializable
data class CorpsCreneauVisite(val creneau: String, val rang: Int? = null)
