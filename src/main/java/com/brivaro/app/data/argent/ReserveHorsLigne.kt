package com.brivaro.app.data.argent

import kotlinx.serialization.Serializable

/** A reserve set aside for offline payments: its id and amount (POST/GET of reserves). */
@Serializable
data class ReserveHorsLigne(val id: String, val montant: Long)
