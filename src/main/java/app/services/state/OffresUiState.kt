package app.services.state

import com.brivaro.app.data.repositories.OffreMission

/** A services offers list: the offers shown. */
data class OffresUiState(val offres: List<OffreMission> = emptyList())
