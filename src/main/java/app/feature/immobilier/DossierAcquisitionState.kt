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
    val telephoneConjoint: String = "",
    /** Why the spouse's number typed was not sent. */
    val erreurChamp: String? = null,
) {
    /** A gesture is being sent: no other can be sent until it clears. */
    val working: Boolean get() = isSubmitting

    /** My spouse is on the file: the invitation went. */
    val invitationSent: Boolean get() = dossier?.parties?.any { it.role == "conjoint" } == true

    /** The validation asked (`demanderValidation`) is under way: the gesture being sent. */
    val validationEnCours: Boolean get() = isSubmitting
}
