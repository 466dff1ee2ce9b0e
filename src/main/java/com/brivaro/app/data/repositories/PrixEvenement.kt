/*
 * Serializable price range in which min and max read 0 when absent.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class PrixEvenement(val min: Long = 0, val max: Long = 0)
