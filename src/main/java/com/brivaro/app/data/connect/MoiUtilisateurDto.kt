/*
 * Serializable user record with only an optional id, which is null when the JSON omits it.
 */
package com.brivaro.app.data.connect

import kotlinx.serialization.Serializable

@Serializable
data class MoiUtilisateurDto(val id: String? = null)
