package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** The answer to an exchange of points: the points left and the amount credited to the wallet. */
@Serializable
data class EchangePointsResultat(
    val points: Int,
    val montantCredite: Long,
)
