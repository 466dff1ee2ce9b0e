/*
 * Downloads a book for offline reading: flags the download, fetches its version, stores the
 * prepared file under it, then publishes the stored copy and a message.
 */
package app.reader

import app.network.ErrorResult
import app.network.SuccessResult
import kotlinx.coroutines.flow.update

/** Télécharge le livre pour la lecture hors ligne et rapporte le résultat dans l'état. */
internal suspend fun LiseuseModel.chargerCopie(livreId: String) {
    etatMutable.update { it.copy(telechargementEnCours = true, message = null) }
    // Any failure, or a success without data, gives a null version and skips preparation.
    val version = when (val versionResult = librairie.telechargerCopie(livreId)) {
        is SuccessResult -> versionResult.data?.version
        else -> null
    }
    val resultat = if (version != null) {
        librairie.preparerCopie(livreId) { fichier -> copies.enregistrer(livreId, version, fichier) }
    } else {
        null
    }
    // The stored copy is read back even on failure, so a copy saved earlier stays shown.
    val copieLocale = copies.copie(livreId)
    etatMutable.update {
        it.copy(
            copie = copieLocale,
            miseAJourDisponible = if (resultat is SuccessResult && copieLocale != null) false else it.miseAJourDisponible,
            telechargementEnCours = false,
            message = when {
                resultat is SuccessResult && copieLocale != null -> "Livre disponible hors ligne."
                // A null result, from a missing version, falls through to the generic network
                // message.
                resultat is ErrorResult -> resultat.message
                else -> "Téléchargement impossible. Réessayez avec du réseau."
            },
        )
    }
}
