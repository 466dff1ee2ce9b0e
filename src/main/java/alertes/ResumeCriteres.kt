package alertes

import com.brivaro.app.data.immobilier.AlerteCriteres
import com.brivaro.app.domain.immobilier.TYPES_BIEN
import com.brivaro.app.domain.immobilier.libelleImmo

/** Les critères d'une alerte sans nom, en quelques mots : « Appartement · Cocody · 150000 FCFA max ». */
fun resumeCriteres(criteres: AlerteCriteres): String = listOfNotNull(
    criteres.typeBien?.let { TYPES_BIEN.libelleImmo(it) },
    criteres.section,
    criteres.zone,
    (criteres.maxLoyer ?: criteres.maxLoyerExclusif)?.let { "${it.toLong()} FCFA max" },
).joinToString(" · ").ifEmpty { "Toutes les annonces" }
