/*
 * Keeps a list per tab, so the lists of tabs not being reloaded stay as last loaded.
 */
package app.agriculture

import com.brivaro.app.domain.agriculture.RecolteAgricole

/** État d'un [MarcheAgricoleScreenModel]. */
data class MarcheAgricoleState(
    val onglet: ProducerSection,
    val recherche: String,
    val region: String?,
    val recoltes: List<RecolteAgricole>,
    val prix: List<Any>,
    val intrants: List<Any>,
    val chargement: Boolean,
    val erreur: String?,
) {
    /**
     * Read-only aliases for onglet and chargement.
     */
    val section: ProducerSection get() = onglet
    val isLoading: Boolean get() = chargement
}
