package com.brivaro.app.domain.liens

import kotlinx.serialization.Serializable

/** Un bouton d'une notification : son libellé et le lien interne qu'il ouvre. */
@Serializable
data class ActionNotification(val libelle: String, val url: String)
