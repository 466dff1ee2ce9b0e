package app.services.state

import com.brivaro.app.data.repositories.RechercheOffres

/** The pharmacy quotes requests' list: the requests shown. */
data class DemandeOffreState(val logements: List<RechercheOffres> = emptyList())
