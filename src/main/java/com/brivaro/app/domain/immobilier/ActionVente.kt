package com.brivaro.app.domain.immobilier

/** What can be done on a sale from its page; [Avancer] moves it to step [Avancer.etape] (`ETAPES_VENTE`). */
sealed interface ActionVente {
    data class Avancer(val etape: String) : ActionVente
}
