package com.brivaro.app.data.atis

import kotlinx.serialization.Serializable

/** The answer to saved reverse-recruitment conditions: the conditions as stored. */
@Serializable
data class ReverseConditionsReponse(val conditions: ConditionsReverseDemande)
