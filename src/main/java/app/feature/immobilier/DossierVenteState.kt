package app.feature.immobilier

import com.brivaro.app.data.immobilier.DossierDeLaVente
import com.brivaro.app.domain.immobilier.SourceDossierVente

/**
 * Every field has a default, so DossierVenteState() is a valid all-empty state.
 */
data class DossierVenteState(
    val source: SourceDossierVente? = null,
    val dossier: DossierDeLaVente? = null,
    val lu: Boolean = false,
    val chargement: Boolean = false,
    val erreur: String? = null,
    val envoi: Boolean = false,
    val succes: String? = null,
    val info: String? = null,
    val identiteAVerifier: Boolean = false,
) {
    /** The file was read (the acquisition page's names for [lu] and [erreur]). */
    val read: Boolean get() = lu
    val error: String? get() = erreur
}
