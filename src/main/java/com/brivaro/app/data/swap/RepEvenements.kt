/*
 * Serializable wrapper whose evenements key holds a list of EvenementSwap entries.
 */
package com.brivaro.app.data.swap

import com.brivaro.app.domain.swap.EvenementSwap
import kotlinx.serialization.Serializable

@Serializable
private data class RepEvenements(val evenements: List<EvenementSwap>)
