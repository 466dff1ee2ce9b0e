/*
 * Serializable wrapper whose only field, code, holds a single string value.
 */
package com.brivaro.app.data.swap

import kotlinx.serialization.Serializable

@Serializable
private data class RepCode(val code: String)
