/*
 * Serializable wrapper whose demandes key holds a list of Swap values.
 */
package com.brivaro.app.data.swap

import com.brivaro.app.domain.swap.Swap
import kotlinx.serialization.Serializable

@Serializable
private data class RepDemandes(val demandes: List<Swap>)
