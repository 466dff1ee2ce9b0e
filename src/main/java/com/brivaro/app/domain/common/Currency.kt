package com.brivaro.app.domain.common

/** Monnaie d'un montant ; son nom est le code affiché après le montant. */
enum class Currency {
    GNF,
}
