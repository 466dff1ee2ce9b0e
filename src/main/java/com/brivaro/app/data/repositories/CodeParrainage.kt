package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** GET /parrainage/code: the user's referral code. */
@Serializable
data class CodeParrainage(val code: String)
