package com.brivaro.app.data.atis

import kotlinx.serialization.Serializable

/** The talent's reverse-recruitment conditions and the offers made to them. */
@Serializable
data class ReverseRecrutement(val conditions: ConditionsReverseDemande? = null, val offers: List<OffreReverse> = emptyList())
