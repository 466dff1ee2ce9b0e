package com.brivaro.app.domain.auth

import kotlinx.serialization.Serializable

/** One signed-in device of the account (GET /api/v1/profil/sessions). */
@Serializable
data class Session(
    val id: String,
    val appareil: String? = null,
    val derniereActivite: String? = null,
    val courante: Boolean = false,
)
