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
