package app.reader

import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.launch

/** Ouvre le fichier ou le livre de l'entrée, sauf s'il est déjà ouvert. */
internal fun LiseuseModel.chargerEntree(entree: LiseuseEntree) {
    val ficher = entree.fichier
    if (ficher != null) {
        // The prefix keeps a file path from matching a book id with the same text.
        val id = "fichier:$ficher"
        if (dernierId == id) return
        // Set before the launch, so a repeated call returns at once.
        dernierId = id
        screenModelScope.launch { ouvrirFichierExterne(ficher, entree.titre.orEmpty()) }
    } else {
        if (dernierId == entree.id) return
        dernierId = entree.id
        screenModelScope.launch { ouvrir(entree.id, entree.titre.orEmpty()) }
    }
}
