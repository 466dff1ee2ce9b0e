/*
 * Builds the reader state for an external file from freshly loaded settings, with opening finished
 * and the external flag set.
 */
package app.reader

import kotlinx.coroutines.flow.update

/** Ouvre un fichier externe dans la liseuse. */
internal suspend fun LiseuseModel.ouvrirFichierExterne(nom: String, titre: String) {
    val reglages = chargerReglages()
    // The lambda ignores the previous state, so nothing from an earlier book carries over.
    _etat.update {
        LiseuseEtat(
            ouverture = false,
            titre = titre,
            url = buildReaderUrl("/fichier/externe/$nom", true, reglages),
            reglages = reglages,
            externe = true,
        )
    }
}
