package com.brivaro.app.domain.immobilier

/** Who manages a sale: the platform (deposit in escrow) or the parties themselves. */
val GESTIONS_VENTE: List<ChoixImmo> = listOf(ChoixImmo("brivaro", "Par la plateforme"), ChoixImmo("parties", "Entre les parties"))
