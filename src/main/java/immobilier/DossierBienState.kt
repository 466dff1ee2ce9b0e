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
    /** The last confirmation shown, and the description proposed for the listing (glue `app.ui.screens.ActionReference` 20 takes it into the form). */
    val message: String? = null,
    val descriptionSuggeree: String? = null,
    val estimation: EstimationPrix? = null,
    val estimationErreur: String? = null,
    val estimationEnCours: Boolean = false,
    /** The listing's edit form: its publication model, the values stored, the form as typed and its errors by field. */
    val modele: com.brivaro.app.data.immobilier.ModelePublication? = null,
    val ficheJson: kotlinx.serialization.json.JsonObject? = null,
    val saisie: com.brivaro.app.domain.immobilier.SaisieFicheBien? = null,
    val erreursSaisie: Map<String, String> = emptyMap(),
    /** The listing's next days free or taken for short stays. */
    val disponibilites: List<com.brivaro.app.data.immobilier.DisponibiliteSejour> = emptyList(),
    val chargementDisponibilites: Boolean = false,
    /** The page is to be left (a draft dropped with going back asked). */
    val quitter: Boolean = false,
    /** The listing id typed in (glue `ReferenceRouter` 27) and the preparation's options (28). */
    val idAnnonce: String? = null,
    val options: app.feature.immobilier.OptionsPreparation = app.feature.immobilier.OptionsPreparation(),
) {
    /** A load or a confirmed action is running: the page's buttons wait for it. */
    val enCours: Boolean get() = chargement || confirmation
}
