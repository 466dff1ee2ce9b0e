package app.presentation

import com.brivaro.app.data.repositories.FideliteProgramme

/** The loyalty screen: the programme loaded, a load or exchange running, the last error. */
data class FideliteUiState(
    val programme: FideliteProgramme?,
    val isLoading: Boolean,
    val echangeEnCours: Boolean,
    val error: String?,
)
