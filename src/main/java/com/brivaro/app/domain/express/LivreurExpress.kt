/*
 * Holds a serializable courier record in which only the id is required.
 */
package com.brivaro.app.domain.express

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when nom, prenom, telephone or avatar are absent.
 */
@Serializable
data class LivreurExpress(
    val id: String,
    val nom: String = "",
    val prenom: String = "",
    val telephone: String = "",
    val avatar: String? = null
)
