package app.immobilier.screens

import app.feature.immobilier.ImmobilierViewModel
import app.feature.immobilier.OffreDeletedCallback

import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.launch

/**
 * Le « confirmer la suppression » du dialogue : lance la suppression de l'offre dans le scope du
 * modèle, puis prévient le callback avec son identifiant.
 */
class DeleteOffreAction(
    private val screenModel: ImmobilierViewModel,
    private val offre: BienDetailScreen,
    private val onDeleted: OffreDeletedCallback
) {
    /**
     * onDeleted is called as soon as the coroutine is launched. It does not wait for
     * supprimerOffre to return.
     */
    fun run() {
        val id = offre.bienId
        screenModel.screenModelScope.launch { screenModel.supprimerOffre(id) }
        onDeleted.onOffreDeleted(offre.bienId)
    }
}
