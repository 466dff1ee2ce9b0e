/*
 * Serializable wrapper whose estimation key holds one EstimationSwap, visible across the module.
 */
package com.brivaro.app.data.swap

import com.brivaro.app.domain.swap.EstimationSwap
import kotlinx.serialization.Serializable

@Serializable
internal data class RepEstimation(val estimation: EstimationSwap)
