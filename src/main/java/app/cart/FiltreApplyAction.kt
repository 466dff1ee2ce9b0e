package app.cart

import com.brivaro.app.data.cartemodule.FiltreCarteModule
import com.brivaro.app.data.cartemodule.ModuleCarteInfo

class FiltreApplyAction(
    private val filtre: FiltreCarteModule,
    private val alreadySelected: Boolean,
    private val valeur: String,
    private val viewModel: CarteViewModel,
    private val module: ModuleCarteInfo,
) : () -> Unit {
    override fun invoke() {
        // Un filtre de date déjà choisi est retiré au lieu d'être réappliqué.
        val value = if (filtre.type == "date" && alreadySelected) null else valeur
        // Non-date filters send valeur even when already selected, so a second tap does not clear
        // them.
        viewModel.choisirValeurFiltre(module, filtre, value)
    }
}
