/*
 * Serializable wrapper whose swaps key holds a Swap list, visible module-wide.
 */
package com.brivaro.app.data.swap

import com.brivaro.app.domain.swap.Swap
import kotlinx.serialization.Serializable

@Serializable
internal data class RepMes(val swaps: List<Swap>)
