package app.fenvanor

/** The FENVANOR screen model's names for the domain models. */
typealias LigneReleveFenvanor = com.brivaro.app.domain.fenvanor.LigneReleveFenvanor
typealias RechargeResultFenvanor = com.brivaro.app.domain.fenvanor.RechargeMobileMoneyResultat

/** A subscription of the FENVANOR catalogue. */
data class CatalogueAbonnementFenvanor(val id: String, val nom: String, val prix: Long)
