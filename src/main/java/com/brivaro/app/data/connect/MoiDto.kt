/*
 * Serializable wrapper with an optional user object, which decodes as null when absent.
 */
package com.brivaro.app.data.connect

import kotlinx.serialization.Serializable

@Serializable
data class MoiDto(val user: MoiUtilisateurDto? = null)
