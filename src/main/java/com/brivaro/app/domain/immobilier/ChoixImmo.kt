package com.brivaro.app.domain.immobilier

/** Une valeur à choisir : sa clé (envoyée au serveur) et son libellé (montré). */
data class ChoixImmo(val cle: String, val libelle: String) {
    val valeur get() = cle
}

/** The offers [catalogue] gives property type [typeBien] (none for a type it does not know). */
fun offresPour(catalogue: Map<String, List<ChoixImmo>>, typeBien: String): List<ChoixImmo> = catalogue[typeBien].orEmpty()

val TYPES_BIEN: List<ChoixImmo> = listOf(
    ChoixImmo("appartement", "Appartement"),
    ChoixImmo("maison", "Maison"),
    ChoixImmo("villa", "Villa"),
    ChoixImmo("studio", "Studio"),
    ChoixImmo("terrain", "Terrain"),
    ChoixImmo("bureau", "Bureau"),
    ChoixImmo("commerce", "Local commercial"),
)

val TYPES_OFFRE: List<ChoixImmo> = listOf(
    ChoixImmo("vente", "Vente"),
    ChoixImmo("location", "Location"),
)

/** The label of [cle] in the list, else the key itself. */
fun List<ChoixImmo>.libelleImmo(cle: String): String = firstOrNull { it.cle == cle }?.libelle ?: cle

@JvmName("libelleImmoDans")
fun libelleImmo(choix: List<ChoixImmo>, cle: String?): String = choix.libelleImmo(cle.orEmpty())

/** Les heures de début d'une visite, de 8 h à 18 h (clé « HH:mm »). */
val HEURES_VISITE: List<ChoixImmo> = (8..18).map { h -> "${h.toString().padStart(2, '0')}:00".let { ChoixImmo(it, it) } }

/** Les durées d'une visite en minutes ; aucune choisie, c'est celle de l'agence. */
val DUREES_VISITE: List<ChoixImmo> = listOf(30, 45, 60, 90).map { ChoixImmo("$it", "$it min") }
