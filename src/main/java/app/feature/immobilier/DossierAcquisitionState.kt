package app.feature.immobilier

import com.brivaro.app.data.immobilier.DossierAcquisition

/**
 * État du dossier d'acquisition que [RelanceViewModel] expose : le dossier relu, le chargement,
 * les messages d'un geste envoyé (erreur, validation, confirmation) et le bandeau.
 */
data class DossierAcquisitionState(
    val dossier: DossierAcquisition?,
    val loading: Boolean,
    val errorMessage: String?,
    val isSubmitting: Boolean,
    val validationMessage: String?,
    val resultMessage: String?,
    val retryable: Boolean,
    val banniere: String,
) {
    /** The validation asked (`demanderValidation`) is under way: the gesture being sent. */
    val validationEnCours: Boolean get() = isSubmitting
}
