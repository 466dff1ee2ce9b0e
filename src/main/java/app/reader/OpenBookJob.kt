/*
 * Opens a book by marking the state as opening, loading reading settings and any offline copy, and
 * then asking the server for the book. A server error ends opening with a message. A network
 * failure falls back to the offline copy if there is one. Success builds a JSON description that
 * becomes the reader's url, and an existing copy's version is checked only after that state
 * update.
 */
package app.reader

import app.network.ApiResult
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Ouvre le livre choisi : réglages de lecture, copie hors ligne éventuelle,
 * puis contenu du livre depuis le serveur.
 */
internal suspend fun LiseuseModel.ouvrir(livreId: String, titre: String) {
    // Starting from a fresh state keeps fields of a previously opened book from lingering while
    // this one loads.
    _etat.update { LiseuseEtat(ouverture = true, titre = titre) }
    val reglages = chargerReglages()
    // The copy is fetched before the server call, so it is at hand both for the offline fallback
    // and for the version check.
    val copie = copies.telechargement(livreId)
    when (val r = librairie.lecture(livreId)) {
        is ApiResult.Error ->
            _etat.update {
                // A 403 becomes a fixed message about the library; any other code shows the
                // server's own message.
                it.copy(
                    ouverture = false,
                    erreur = if (r.code == 403) "Ce livre n'est pas dans votre bibliothèque." else r.message,
                )
            }
        is ApiResult.NetworkError ->
            // Sans réseau, la copie hors ligne prend le relais si elle existe.
            _etat.update {
                // The title comes from the copy, since no server data exists on this path.
                if (copie != null) {
                    it.copy(
                        ouverture = false,
                        titre = copie.titre,
                        url = buildReaderUrl("/fichier/livre/$livreId.ebx", false, reglages),
                        reglages = reglages,
                        hors_ligne = true,
                        copie = copie,
                    )
                } else {
                    it.copy(
                        ouverture = false,
                        erreur = "Pas de réseau, et ce livre n'est pas téléchargé pour la lecture hors ligne.",
                    )
                }
            }
        is ApiResult.Success -> {
            // Summary answers are optional: any non-success result yields an empty map and opening
            // continues.
            val reponses = (librairie.resume(livreId) as? ApiResult.Success)?.data
                ?: emptyMap()
            _etat.update {
                val lecture = r.data
                val bornes = reglages.bornes()
                // Description du livre transmise à la liseuse.
                val source = buildJsonObject {
                    put("reponses", buildJsonObject { for ((cle, valeur) in reponses) put(cle, valeur) })
                    put("source", "books")
                    put("chapitres", buildJsonArray { for (chapitre in lecture.chapitres) add(chapitre) })
                    put("css", lecture.contentCss)
                    // Without stored progression the reader starts at chapter 0, and blockId is
                    // written as JSON null.
                    put("chapitre", lecture.progression?.chapter ?: 0)
                    put("blockId", lecture.progression?.blockId)
                    put("theme", bornes.theme)
                    put("typo", buildJsonObject { putTypography(this, bornes) })
                }
                it.copy(
                    ouverture = false,
                    titre = lecture.livre.titre,
                    url = source.toString(),
                    reglages = reglages,
                    copie = copie,
                )
            }
            // Une copie hors ligne existe : on vérifie sa version une fois le livre ouvert.
            if (copie != null) {
                verifierVersion(livreId, copie)
            }
        }
    }
}
