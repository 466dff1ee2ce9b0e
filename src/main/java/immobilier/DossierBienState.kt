package immobilier

import com.brivaro.app.data.immobilier.BienDetail
import com.brivaro.app.data.immobilier.DocumentBien
import com.brivaro.app.data.immobilier.EstimationPrix

/**
 * The owner's page of a property ([app.immobilier.screens.DossierBienScreen]): the listing, its
 * documents, the estimate and the proposed description, and the action running on them.
 */
data class DossierBienState(
    val bien: BienDetail? = null,
    val chargement: Boolean = false,
    val erreur: String? = null,
    val documents: List<DocumentBien> = emptyList(),
    val documentsErreur: String? = null,
    val modaleOuverte: Boolean = false,
    val confirmation: Boolean = false,
    val confirmationErreur: String? = null,
    val info: String? = null,
    val descriptionTexte: String? = null,
    val estimation: EstimationPrix? = null,
    val estimationErreur: String? = null,
    val estimationEnCours: Boolean = false,
) {
    /** A load or a confirmed action is running: the page's buttons wait for it. */
    val enCours: Boolean get() = chargement || confirmation
}
