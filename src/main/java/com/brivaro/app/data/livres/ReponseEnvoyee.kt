package com.brivaro.app.data.livres

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** Corps de POST /api/worksheets/{id} : l'état, le commentaire et les réponses de l'élève. */
@Serializable
data class ReponseEnvoyee(val status: String, val comment: String, val data: JsonObject)
