package com.brivaro.app.domain.ads

import com.brivaro.app.domain.marketplace.Produit

/** A row of a list that mixes the catalogue's items ([Organique]) with sponsored ads ([Sponsorisee]). */
sealed class LigneMelangee {
    abstract val valeur: Any

    /** A key for the list: the ad's token, else the item's id where it has one. */
    val id: String get() = when (this) {
        is Sponsorisee -> "annonce-" + valeur.jeton
        is Organique -> "element-" + ((valeur as? Produit)?.id ?: valeur.hashCode())
    }

    data class Organique(override val valeur: Any) : LigneMelangee()

    data class Sponsorisee(override val valeur: AnnonceAffichable) : LigneMelangee()
}

/** [elements] with one of [annonces] after every [pas] of them, in order; the ads left over follow. */
fun melanger(elements: List<Any>, annonces: List<AnnonceAffichable>, pas: Int = 4): List<LigneMelangee> {
    val restantes = annonces.iterator()
    val lignes = mutableListOf<LigneMelangee>()
    elements.forEachIndexed { i, element ->
        lignes += LigneMelangee.Organique(element)
        if ((i + 1) % pas == 0 && restantes.hasNext()) lignes += LigneMelangee.Sponsorisee(restantes.next())
    }
    restantes.forEach { lignes += LigneMelangee.Sponsorisee(it) }
    return lignes
}
