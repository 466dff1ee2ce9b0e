package com.brivaro.app.data.pay

/** A payment asked of me by its code (a sale opened at a counter), under the name the payment glue gives it. */
typealias DemandePaiement = com.brivaro.app.domain.pay.ComptoirOuvert
