package com.brivaro.app.data.pay

/** A payment asked of me, paid by its [code] with my PIN (`PayRepository.payer`). */
data class DemandePaiement(val code: String)
