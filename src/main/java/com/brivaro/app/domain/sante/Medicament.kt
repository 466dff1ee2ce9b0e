package com.brivaro.app.domain.sante

import kotlinx.serialization.Serializable

/** A medicine of a prescription. */
@Serializable
data class Medicament(val nom: String, val posologie: String? = null)
