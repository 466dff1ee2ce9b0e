package com.brivaro.app.data.wallet

/** The Brivaro card, as the card calls name the domain's virtual card. */
typealias CarteBrivaro = com.brivaro.app.domain.wallet.CarteVirtuelle
