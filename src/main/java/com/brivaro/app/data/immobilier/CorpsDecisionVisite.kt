package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

/** Corps de `PATCH /immobilier/visites/{id}/statut`. */
@Serializable
data class CorpsDecisionVisite(val statut: String)
