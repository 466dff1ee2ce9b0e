package com.brivaro.app.domain.ads

/** A row of a list that mixes the catalogue's items ([Organique]) with sponsored ads ([Sponsorisee]). */
sealed class LigneMelangee {
    abstract val valeur: Any

    data class Organique(override val valeur: Any) : LigneMelangee()

    data class Sponsorisee(override val valeur: AnnonceAffichable) : LigneMelangee()
}
