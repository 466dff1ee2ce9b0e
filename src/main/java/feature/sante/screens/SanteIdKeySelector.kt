package feature.sante.screens

import com.brivaro.app.data.repositories.MedecinSante
import com.brivaro.app.data.repositories.OffrePharmacie
import com.brivaro.app.data.repositories.OrdonnanceSante
import com.brivaro.app.data.repositories.RechercheOffres

// Stable list keys for the health lists.
internal val medecinSanteKey: (MedecinSante) -> Any = { it.id }

/**
 * Each key must be unique within its list, because lazy lists throw on duplicate keys.
 */
internal val ordonnanceSanteKey: (OrdonnanceSante) -> Any = { it.id }

internal val rechercheOffresKey: (RechercheOffres) -> Any = { it.id }

internal val offrePharmacieKey: (OffrePharmacie) -> Any = { it.id }

/** Key of a health list's item by kind: 0, a pharmacy quotes request. */
class SanteIdKeySelector(private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = rechercheOffresKey(p1 as RechercheOffres)
}
