package com.brivaro.app.domain.immobilier

/** Une valeur à choisir : sa clé (envoyée au serveur) et son libellé (montré). */
data class ChoixImmo(val cle: String, val libelle: String)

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
fun libelleImmo(choix: List<ChoixImmo>, cle: String): String = choix.libelleImmo(cle)
