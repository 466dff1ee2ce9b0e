package immobilierui

import app.feature.immobilier.DossierBienViewModel
import app.immobilier.screens.DossierBienScreen
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.launch

/** The owner page's top-bar button ([app.airtime.ComposeScreenContent] kind 13): reads the property again. */
class DossierBienAction(
    private val viewModel: DossierBienViewModel,
    private val screen: DossierBienScreen,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.screenModelScope.launch { viewModel.refresh(screen.bienId) }
    }
}
