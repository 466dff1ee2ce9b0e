/*
 * Serializable holder for a single liked flag.
 */
package com.brivaro.app.domain.fenveria

import kotlinx.serialization.Serializable

@Serializable
data class EtatLike(val liked: Boolean)
