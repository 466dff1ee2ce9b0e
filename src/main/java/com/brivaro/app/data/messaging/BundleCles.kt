/*
 * Serializable record of a userId's publicKey, with signedPrekey and oneTimePrekey optional and
 * null when absent.
 */
package com.brivaro.app.data.messaging

import kotlinx.serialization.Serializable

@Serializable
data class BundleCles(
    val userId: String,
    val publicKey: String,
    val signedPrekey: String? = null,
    val oneTimePrekey: String? = null,
)
