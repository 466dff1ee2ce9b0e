package com.brivaro.app.domain.dortalin

/** A plot's dimensioned plan: the length of each side, in metres, in drawing order. */
data class PlanCote(val cotes: List<Double>)
