package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import cafe.adriel.voyager.core.model.ScreenModel
import com.brivaro.app.data.immobilier.Bail
import kotlinx.coroutines.flow.MutableStateFlow

/** State of « Mes baux »: my leases as landlord or tenant. */
data class BauxUiState(val baux: List<Bail> = emptyList(), val chargement: Boolean = true, val erreur: String? = null)

/** The screen model of « Mes baux ». */
class BauxImmoViewModel(val repository: ImmobilierRepository) : ScreenModel {
    val state = MutableStateFlow(BauxUiState())
}
