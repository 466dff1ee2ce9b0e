package app.actions

import androidx.compose.runtime.State
import app.feature.immobilier.ImmobilierUiState
import app.immobilier.screens.FaireOffreVenteScreen
import cafe.adriel.voyager.navigator.Navigator

/** The property page's « Offre » button (kind 6): the purchase offer form of the property shown, for a buyer. */
class FilterChipToggle(
    private val kind: Int,
    private val navigator: Navigator,
    private val isOwner: Boolean,
    private val state: State<ImmobilierUiState>,
) : () -> Unit {
    override fun invoke() {
        val bien = state.value.bien ?: return
        if (kind == 6 && !isOwner) navigator.push(FaireOffreVenteScreen(bien.id, bien.titre, bien.prix, bien.mandatProprietaire))
    }
}
